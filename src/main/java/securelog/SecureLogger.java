/*
 * Writes an error log line, putting the fixed word error in place of the message unless
 * withDetails is true.
 */
package securelog;

import android.util.Log;

/**
 * Error log that can leave out message details which may hold user data.
 */
public class SecureLogger {
    public static void error(String tag, String message, boolean withDetails) {
        Log.e(tag, withDetails ? message : "error");
    }
}
