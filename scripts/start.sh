#!/usr/bin/env bash
# Starts the program: the ad-config stand-in server on 127.0.0.1, then the app under Robolectric from
# its launcher activity, printing each screen's visible text (PNGs in target/screens).
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || ! command -v gcc >/dev/null || ! command -v unzip >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res gcc unzip
fi
PORT=${AD_CONFIG_PORT:-8765}
mvn -B -q test-compile 2>&1 | grep -v 'aapt package\|android-prep:' || true
java -cp target/classes adconfig.AdConfigServer "$PORT" stubs/adconfig &
server=$!
trap 'kill $server' EXIT
mvn -B -q surefire:test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false \
  -Dad.config.base.url="http://127.0.0.1:$PORT/" 2>&1 | grep -v 'Invalid ID 0x00000000'
