/*
 * Wraps a Bundle that may be null; when there is none, each getter returns null or 0 without
 * reading anything.
 */
package bundle;

import android.os.Bundle;

/**
 * Reads fragment arguments; a missing bundle reads as empty (null strings, zero ints).
 */
public class BundleReader {
    private final Bundle bundle;

    public BundleReader(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getString(String key) {
        return bundle == null ? null : bundle.getString(key);
    }

    public int getInt(String key) {
        return bundle == null ? 0 : bundle.getInt(key);
    }
}
