/*
 * Stand-in for the editor SDK's application holder: keeps the API key and the application context.
 */
package com.huawei.hms.audioeditor.common.agc;

import android.content.Context;

import oblatec.audioeditor.dormetix.AudioApplication;

public final class HAEApplication {
    private static final HAEApplication INSTANCE = new HAEApplication();

    private String apiKey;

    public static HAEApplication getInstance() {
        return INSTANCE;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public Context getAppContext() {
        return AudioApplication.instance;
    }
}
