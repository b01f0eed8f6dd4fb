/*
 * Stand-in for the editor SDK's analytics reporter: a plain sink that only logs the event.
 */
package com.huawei.hms.audioeditor.sdk.hianalytics.impl;

import com.huawei.hms.audioeditor.sdk.hianalytics.info.EventMaterialInfo;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

public final class HianalyticsEventMaterial {
    private HianalyticsEventMaterial() {
    }

    public static void postEvent(EventMaterialInfo info, boolean isSuccess) {
        SmartLog.d("HianalyticsEventMaterial", "material event " + (isSuccess ? "ok" : "failed"));
    }
}
