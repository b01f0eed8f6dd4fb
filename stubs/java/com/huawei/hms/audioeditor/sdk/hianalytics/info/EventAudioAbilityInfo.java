/*
 * Stand-in for the editor SDK's analytics record of an audio ability; nothing is sent.
 */
package com.huawei.hms.audioeditor.sdk.hianalytics.info;

public class EventAudioAbilityInfo {
    public String type;

    public void setType(String type) {
        this.type = type;
    }
}
