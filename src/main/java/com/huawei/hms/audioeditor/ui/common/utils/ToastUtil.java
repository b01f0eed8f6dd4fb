/*
 * Thin wrappers over Toast.makeText; makeToast uses the short duration, and neither calls show, so
 * nothing appears until the caller does.
 */
package com.huawei.hms.audioeditor.ui.common.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Builds toasts; the caller shows them.
 */
public class ToastUtil {
    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast makeToast(Context context, String text) {
        return makeText(context, text, Toast.LENGTH_SHORT);
    }
}
