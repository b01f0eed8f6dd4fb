/*
 * Writes one info-level log line with the given tag and message.
 */
package utils;

import android.util.Log;

/**
 * Info log lines of the key helpers.
 */
public final class Logger {
    private Logger() {
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}
