#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources) after
# maven-dependency-plugin copied every AAR into target/aars/{main,test}.
#  1. unpacks each AAR's classes.jar (+ libs/*.jar) into target/classes (main)
#     or target/test-classes (test) -> they are on javac's and surefire's class path;
#  2. runs aapt v1 over src/main/res + every AAR's res/ -> R.java for the app,
#     for EXTRA_R_PACKAGES and for every AAR package that has resources, and a
#     binary resource APK for Robolectric;
#  3. writes com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
EXTRA_R_PACKAGES=com.huawei.hms.audioeditor.ui
AAPT=${AAPT:-aapt}
command -v "$AAPT" >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }

# "bash scripts/android-prep.sh r" redoes only the resources and R, over the AARs unpacked by the last full run
MODE=${1:-all}
if [ "$MODE" = all ]; then
  trap 'rm -rf $T/aars' EXIT   # copy-dependencies refills it every build: no stale AARs after a version change
  rm -rf $T/android
fi
rm -rf $T/android/app-res $T/generated-sources/r
mkdir -p $T/android/aar $T/generated-sources/r $T/classes $T/test-classes/com/android/tools

# order matters for aapt: first -S wins on duplicates, so dependents before their dependencies
PRIORITY="material appcompat appcompat-resources"
res_dirs=()
pkgs=()
unpack() { # $1 = aar, $2 = class output dir
  local aar=$1 out=$2 name d
  name=$(basename "$aar" .aar)
  d=$T/android/${3:-aar}/$name
  mkdir -p "$d"
  unzip -q -o "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$out"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$out"; done
  return 0
}
shopt -s nullglob
if [ "$MODE" = all ]; then
  for aar in $T/aars/main/*.aar; do unpack "$aar" $T/classes; done
  for aar in $T/aars/test/*.aar; do unpack "$aar" $T/test-classes aar-test; done
fi

fix_ids() { # aapt v1 wants @+id/ for an id first used before it is declared (aapt2 does not)
  find "$1" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i 's#"@id/#"@+id/#g'
}
normalize_res() { # $1 = a res dir (a copy!): rewrite the aapt2 dialect into what aapt v1 accepts
  local r=$1
  fix_ids "$r"
  # aapt v1 dialect fixes for resources compiled for aapt2:
  #  <id name="x"/>  ->  <item type="id" name="x"/>
  #  <attr format="float" name="android:alpha"/>  -> no format on android: attrs (already defined by the framework)
  find "$r" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#<dimen name="([^"]*)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
  # <macro> (aapt2 only): expand @macro/x references in this library, then drop the definitions
  find "$r" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r cat \
    | sed -n -E 's#^.*<macro name="([^"]+)">([^<]*)</macro>.*$#s|@macro/\1([<"])|\2\\1|g#p' > "$r/../macros.sed"
  if [ -s "$r/../macros.sed" ]; then
    find "$r" -name '*.xml' -print0 | xargs -0 -r sed -i -E -f "$r/../macros.sed"
    find "$r" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E '/<macro name=/d'
  fi
  # android:lStar (API 31) is unknown to the API-29 framework: rename it in styleables (R.styleable.*_android_lStar
  # still exists for core 1.7+ code), drop it from color selectors
  find "$r" -name '*.xml' -print0 | xargs -0 -r sed -i -E -e 's#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g' -e 's#\s*android:lStar="[^"]*"##g'
  # API 30+ qualified folders reference framework symbols that the API-29 framework-res lacks: drop them
  find "$r" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?$' -exec rm -rf {} +
}
add_res() { # $1 = unpacked aar dir
  local d=$1 pkg
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || return 0
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  normalize_res "$d/res"
  res_dirs+=(-S "$d/res"); pkgs+=("$pkg")
}
declare -A seen
for p in $PRIORITY; do
  for d in $T/android/aar/$p-[0-9]*; do add_res "$d"; seen[$d]=1; done
done
for d in $T/android/aar/*; do [ -n "${seen[$d]:-}" ] || add_res "$d"; done

# aapt v1 knows no res/navigation (aapt2-only): copy app res, move navigation/*.xml to xml/,
# rewrite @navigation/ references to @xml/, and alias R.navigation.* to the R.xml ids afterwards
APPRES=$T/android/app-res
cp -r src/main/res $APPRES
navs=()
if [ -d $APPRES/navigation ]; then
  mkdir -p $APPRES/xml
  for f in $APPRES/navigation/*.xml; do navs+=("$(basename "$f" .xml)"); mv "$f" $APPRES/xml/; done
  rmdir $APPRES/navigation
  grep -rl '@navigation/' $APPRES | xargs -r sed -i 's#@navigation/#@xml/#g'
fi
normalize_res $APPRES
extra=$(IFS=:; echo "$EXTRA_R_PACKAGES:${pkgs[*]}")
set -x
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml \
  -I "$FRAMEWORK" \
  -S $APPRES "${res_dirs[@]}" \
  --extra-packages "$extra" \
  -J $T/generated-sources/r \
  -F $T/android/resources.ap_
{ set +x; } 2>/dev/null

if [ ${#navs[@]} -gt 0 ]; then
  find $T/generated-sources/r -name R.java | while read -r r; do
    body=$(for n in "${navs[@]}"; do echo "        public static final int $n = xml.$n;"; done)
    # drop the file's last closing brace, append the navigation class and close again
    sed -i '$ d' "$r"
    printf '    public static final class navigation {\n%s\n    }\n}\n' "$body" >> "$r"
  done
fi

# JNI: build the native stand-in stubs/binomo.c into target/native/libbinomo.so (surefire puts target/native on java.library.path)
JH=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
mkdir -p $T/native
gcc -shared -fPIC -O2 -I"$JH/include" -I"$JH/include/linux" -o $T/native/libbinomo.so stubs/binomo.c

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$PWD/$T/android/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=oblatec.audioeditor.dormetix
EOF
echo "android-prep: ${#pkgs[@]} res packages, R for: $extra"
