/*
 * Lazily builds one process-wide RootKey from four stored string components and caches it.
 * getRootKey uses double-checked locking on a volatile field. loadOrCreateValue reads each
 * component from a preferences store named after it, and creates random hex for three of them on
 * first use.
 */
package com.huawei.hms.network.file.crypto.rootkey;

import android.os.Build;
import android.text.TextUtils;

import utils.HexUtil;
import utils.Logger;

import keystore.KeyDerivation;
import keystore.RandomUtil;
import keystore.RootKey;

import com.huawei.hms.framework.common.ContextHolder;
import com.huawei.hms.framework.common.PLSharedPreferences;

class RootKeyUtil {

    private static final Object LOCK = new Object();
    /**
     * Volatile, so a thread that skips the lock sees a fully assigned key.
     */
    private static volatile RootKey sRootKey;

    /**
     * 生成加密所用密钥
     *
     * @return 密钥
     */
    public static RootKey getRootKey() {
        if (sRootKey == null) {
            synchronized (LOCK) {
                if (sRootKey == null) {
                    // "cat", "dog" and "salt" persist once created, so later runs derive the same
                    // key; "pig" is only read.
                    String cat = loadOrCreateValue("cat", true);
                    String dog = loadOrCreateValue("dog", true);
                    String pig = loadOrCreateValue("pig", false);
                    if (TextUtils.isEmpty(pig)) {
                        pig = "<ROOT_KEY_COMPONENT_PLACEHOLDER>";
                    }
                    String salt = loadOrCreateValue("salt", true);

                    RootKey rootKey = new RootKey();
                    byte[] saltBytes = HexUtil.hexStringToByteArray(salt);
                    // Below API 26 (O) derivation gets false, logged as sha1; otherwise true,
                    // logged as sha256.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        Logger.log("RootKeyUtil", "initRootKey: sha1");
                        rootKey.key = KeyDerivation.deriveRootKey(cat, dog, pig, saltBytes, false);
                    } else {
                        Logger.log("RootKeyUtil", "initRootKey: sha256");
                        rootKey.key = KeyDerivation.deriveRootKey(cat, dog, pig, saltBytes, true);
                    }
                    // Assigned only after key bytes are set.
                    sRootKey = rootKey;
                }
            }
        }
        return sRootKey;
    }

    // Reads a stored component; when missing and requested, stores a new random one
    private static String loadOrCreateValue(String name, boolean genIfNotExist) {
        PLSharedPreferences shared = new PLSharedPreferences(ContextHolder.getAppContext(), name);
        String result = shared.getString(name, "");
        if (TextUtils.isEmpty(result) && genIfNotExist) {
            result = RandomUtil.generateRandomHex(16);
            // Written back so later reads return the same value.
            shared.putString(name, result);
        }
        return result;
    }
}
