/*
 * Stand-in for the editor SDK's space-render rotation: a start position that turns around the
 * listener once per surround time (seconds), in the given direction (0 or 1).
 */
package com.huawei.hms.audioeditor.sdk;

public class SpaceRenderRotationParams extends SpaceRenderPositionParams {
    private final int surroundTime;
    private final int surroundDirection;

    public SpaceRenderRotationParams(float x, float y, float z, int surroundTime, int surroundDirection) {
        super(x, y, z);
        this.surroundTime = surroundTime;
        this.surroundDirection = surroundDirection;
    }

    public int getSurroundTime() {
        return surroundTime;
    }

    public int getSurroundDirection() {
        return surroundDirection;
    }
}
