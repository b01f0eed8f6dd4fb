/*
 * Stand-in for the HMS framework's context holder: gives the application context.
 */
package com.huawei.hms.framework.common;

import android.content.Context;

import com.huawei.hms.audioeditor.common.agc.HAEApplication;

public final class ContextHolder {
    private ContextHolder() {
    }

    public static Context getAppContext() {
        return HAEApplication.getInstance().getAppContext();
    }
}
