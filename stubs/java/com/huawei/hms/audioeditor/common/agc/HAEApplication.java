/*
 * Stand-in for the editor SDK's application holder: gives the application context.
 */
package com.huawei.hms.audioeditor.common.agc;

import android.content.Context;

import oblatec.audioeditor.dormetix.AudioApplication;

public final class HAEApplication {
    private static final HAEApplication INSTANCE = new HAEApplication();

    public static HAEApplication getInstance() {
        return INSTANCE;
    }

    /**
     * Ignores the key, which the SDK stores for authentication.
     */
    public void setApiKey(String apiKey) {
    }

    public Context getAppContext() {
        return AudioApplication.instance;
    }
}
