/*
 * Stand-in for the editor SDK's space-render position: where the sound source stands.
 */
package com.huawei.hms.audioeditor.sdk;

public class SpaceRenderPositionParams {
    private final float x;
    private final float y;
    private final float z;

    public SpaceRenderPositionParams(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getZ() {
        return z;
    }
}
