/*
 * Immutable snapshot of one download step, so each progress update needs a new event; getContentId
 * reads the id from the stored MaterialsCutContent.
 */
package com.huawei.hms.audioeditor.ui.common.bean;

import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;

/**
 * State of one material download: the row it shows in (adapter position), its index in the
 * list, the material and the share copied so far (0 to 100).
 */
public class DownloadProgressEvent {
    private final int position;
    private final int dataPosition;
    private final MaterialsCutContent content;
    private final int progress;

    public DownloadProgressEvent(int position, int dataPosition, MaterialsCutContent content, int progress) {
        this.position = position;
        this.dataPosition = dataPosition;
        this.content = content;
        this.progress = progress;
    }

    /**
     * Needs a non-null content; the id is read on every call, not cached.
     */
    public String getContentId() {
        return content.getContentId();
    }

    public int getPosition() {
        return position;
    }

    public int getDataPosition() {
        return dataPosition;
    }

    public MaterialsCutContent getContent() {
        return content;
    }

    public int getProgress() {
        return progress;
    }
}
