/*
 * Static helpers reading the context's DisplayMetrics; dp2px, dip2px and dip2Px return the same
 * value.
 */
package com.huawei.hms.audioeditor.ui.common.utils;

import android.app.Activity;
import android.content.Context;

/**
 * Converts dp to pixels and reads screen sizes.
 */
public class DensityUtil {
    /**
     * Height share of the screen that an editor panel takes.
     */
    private static final float PANEL_HEIGHT_RATIO = 0.405f;

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds: 10 dp at density 2.75 is 27.5, giving 28.
        return (int) (dp * density + 0.5f);
    }

    public static int dip2Px(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getPanelHeight(Activity activity) {
        // Truncated share of the screen height, e.g. 2000 px gives 810.
        return (int) (getScreenHeight(activity) * PANEL_HEIGHT_RATIO);
    }
}
