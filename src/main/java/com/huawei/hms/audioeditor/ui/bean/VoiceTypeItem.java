/*
 * Immutable pairing of a VoiceTypeCommon value with a nameId, one per grid cell; both are set once
 * in the constructor.
 */
package com.huawei.hms.audioeditor.ui.bean;

import com.huawei.hms.audioeditor.sdk.VoiceTypeCommon;

/**
 * One cell of the voice-change grid.
 */
public class VoiceTypeItem {
    private final VoiceTypeCommon type;

    private final int nameId;

    public VoiceTypeItem(VoiceTypeCommon type, int nameId) {
        this.type = type;
        this.nameId = nameId;
    }

    public VoiceTypeCommon getType() {
        return type;
    }

    public int getNameId() {
        return nameId;
    }
}
