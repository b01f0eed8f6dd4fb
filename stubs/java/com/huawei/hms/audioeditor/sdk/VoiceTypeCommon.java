/*
 * Stand-in for the editor SDK's voice-change types. The editor records the chosen type on the
 * clip; the voice change itself is the SDK renderer's and is not done here.
 */
package com.huawei.hms.audioeditor.sdk;

public enum VoiceTypeCommon {
    NORMAL,
    MALE,
    FEMALE,
    CHILD,
    ELDER,
    ROBOT,
    MONSTER,
    CARTOON
}
