/*
 * Static forwarder with no logic of its own: every result, null included, comes straight from
 * FileUtils.getPath.
 */
package utils;

import android.content.Context;
import android.net.Uri;

/**
 * Resolves a picked file's Uri to a file path; the work is done by FileUtils.getPath.
 */
public final class UriPathResolver {

    private UriPathResolver() {
    }

    public static String getPath(Context context, Uri uri) {
        return FileUtils.getPath(context, uri);
    }
}
