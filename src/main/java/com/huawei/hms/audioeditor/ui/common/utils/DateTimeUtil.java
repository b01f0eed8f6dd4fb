/*
 * Integer arithmetic on milliseconds, passed through DigitalLocal for the text forms. For 125000
 * ms, minutes are 2, seconds within the minute are 5 and all seconds are 125.
 */
package com.huawei.hms.audioeditor.ui.common.utils;

/**
 * Splits a time in ms into whole minutes and the seconds left over, for spoken descriptions
 * ("1 minute 5 seconds"). The strings are in the device's digits.
 */
public final class DateTimeUtil {
    private DateTimeUtil() {
    }

    public static long getLocalLongTimeMinutes(long millis) {
        return millis / 60000;
    }

    public static String getLocalTimeMinutes(long millis) {
        return DigitalLocal.format(getLocalLongTimeMinutes(millis));
    }

    /** Seconds within the minute. */
    public static int milli2Secs(long millis) {
        // Integer division truncates, so fractions of a second are dropped.
        return (int) (millis / 1000 % 60);
    }

    /** Seconds within the minute, or all the seconds when withinMinute is false. */
    public static String getLocalTimeSeconds(long millis, boolean withinMinute) {
        return DigitalLocal.format(withinMinute ? milli2Secs(millis) : millis / 1000);
    }
}
