/*
 * Stand-in for the editor SDK's timeline asset: a clip with an id, a type and its place on the
 * timeline (start and end in ms).
 */
package com.huawei.hms.audioeditor.sdk.asset;

import java.util.UUID;

public class HAEAsset {
    public enum HAEAssetType {
        AUDIO
    }

    private final HAEAssetType type;
    private final String uuid = UUID.randomUUID().toString();
    protected long startTime;

    public HAEAsset(HAEAssetType type) {
        this.type = type;
    }

    public HAEAssetType getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /** Length on the timeline in ms. */
    public long getDuration() {
        return 0;
    }

    public long getEndTime() {
        return startTime + getDuration();
    }
}
