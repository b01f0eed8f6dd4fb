/*
 * Checks that RootKeyUtil derives a root key of at least 16 bytes from stored components and
 * caches it in a static field. Each step clears that cache by reflection, so the next getRootKey
 * call derives the key again. This shows that the same stored values give the same bytes and that
 * a changed stored value gives different bytes.
 */
package com.huawei.hms.network.file.crypto.rootkey;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;

import keystore.RootKey;

@RunWith(RobolectricTestRunner.class)
public class RootKeyUtilTest {
    /**
     * Sets the private static sRootKey to null, so the next getRootKey call must derive the key
     * instead of returning the cached object. Passing null as the target works only because the
     * field is static.
     */
    private static void forgetKey() throws Exception {
        Field field = RootKeyUtil.class.getDeclaredField("sRootKey");
        field.setAccessible(true);
        field.set(null, null);
    }

    @Test
    public void rootKeyIsDerivedOnceFromTheStoredComponents() throws Exception {
        // Cleared first, so this test derives the key itself rather than reusing one cached by an
        // earlier call.
        forgetKey();
        RootKey key = RootKeyUtil.getRootKey();
        assertTrue(key.key.length >= 16);
        // The second call returns the very same object, which proves the cached key is reused.
        assertSame(key, RootKeyUtil.getRootKey());

        // derived again from the same stored components: the same bytes
        forgetKey();
        assertArrayEquals(key.key, RootKeyUtil.getRootKey().key);

        // another stored component gives another key
        Context context = ApplicationProvider.getApplicationContext();
        // Writes a different value under the name dog. commit is synchronous, so the value is
        // stored before the cache is cleared and the key is derived again.
        context.getSharedPreferences("dog", Context.MODE_PRIVATE).edit().putString("dog", "00112233445566778899aabbccddeeff").commit();
        forgetKey();
        assertFalse(Arrays.equals(key.key, RootKeyUtil.getRootKey().key));
    }
}
