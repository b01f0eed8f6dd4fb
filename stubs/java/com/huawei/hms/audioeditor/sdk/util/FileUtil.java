/*
 * Part of the editor SDK stand-in: folders the file-processing calls write to.
 */
package com.huawei.hms.audioeditor.sdk.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public final class FileUtil {
    private FileUtil() {
    }

    /** Music/<app name>/ on external storage, ending in a separator. */
    public static String getAudioFormatStorageDirectory(Context context) {
        String appName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)
            + File.separator + appName + File.separator;
    }
}
