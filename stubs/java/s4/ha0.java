/* Stand-in for the mobile ads SDK's log helper. */
package s4;

import adsinternal.AdsLog;

public class ha0 {
    public static void h(String message, Throwable error) {
        AdsLog.warn(message, error);
    }

    public static void e(String message, Throwable error) {
        AdsLog.error(message, error);
    }
}
