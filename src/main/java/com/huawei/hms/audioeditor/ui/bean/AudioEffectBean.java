/*
 * Row model for an effect list; type and nameId are fixed at construction, while selected is a
 * public mutable field.
 */
package com.huawei.hms.audioeditor.ui.bean;

/**
 * One effect of an effect tab: its type (0 is "none"), its name and whether the selected clip
 * has it.
 */
public class AudioEffectBean {
    private final int type;

    private final int nameId;

    public boolean selected;

    public AudioEffectBean(int type, int nameId, boolean selected) {
        this.type = type;
        this.nameId = nameId;
        this.selected = selected;
    }

    public int getType() {
        return type;
    }

    public int getNameId() {
        return nameId;
    }
}
