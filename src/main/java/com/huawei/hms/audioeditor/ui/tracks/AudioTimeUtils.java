/*
 * Holds static helpers for rounded division, a locale-based right-to-left check, and conversion
 * between slider positions and values by a fixed step.
 */
package com.huawei.hms.audioeditor.ui.tracks;

import android.text.TextUtils;
import android.view.View;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

/**
 * Time and slider arithmetic shared by the editor panels.
 */
public class AudioTimeUtils {
    public static double divide(long value, double divisor) {
        // Plain division with no rounding. A zero divisor gives Infinity or NaN instead of
        // throwing.
        return value / divisor;
    }

    /**
     * Divides and rounds half up to the given number of decimals, e.g. (2540, 1000, 1) gives 2.5.
     */
    public static double divide(long value, float divisor, int scale) {
        // The float divisor is widened to double before BigDecimal sees it, so values like 0.1f
        // carry their binary error. A zero divisor throws ArithmeticException.
        return BigDecimal.valueOf(value).divide(BigDecimal.valueOf(divisor), scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static boolean isRtl() {
        // Uses the default locale, not the layout direction of any particular view.
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Slider position of a value when one step is worth stepValue, e.g. (9.5, 0.095) gives 100.
     * Called with (range, steps) it gives the value of one step: (9.5, 100) gives 0.095.
     */
    public static float toProgress(float value, float stepValue) {
        // A zero stepValue gives Infinity or NaN. The result is not rounded to a whole step.
        return value / stepValue;
    }

    /**
     * Value of a slider position; the inverse of toProgress.
     */
    public static float toValue(float progress, float stepValue) {
        // For example, progress 50 with step 0.095 gives 4.75.
        return progress * stepValue;
    }
}
