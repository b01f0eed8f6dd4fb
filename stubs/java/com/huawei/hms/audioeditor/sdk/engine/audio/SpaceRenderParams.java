/*
 * Stand-in for the editor SDK's space-render engine parameters.
 */
package com.huawei.hms.audioeditor.sdk.engine.audio;

public class SpaceRenderParams {
    public float x;
    public float y;
    public float z;
    public int surroundTime;
    public int surroundDirection;
    public float extRadius;
    public float extAngle;

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setZ(float z) {
        this.z = z;
    }

    public void setSurroundTime(int surroundTime) {
        this.surroundTime = surroundTime;
    }

    public void setSurroundDirection(int surroundDirection) {
        this.surroundDirection = surroundDirection;
    }

    public void setExtRadius(float extRadius) {
        this.extRadius = extRadius;
    }

    public void setExtAngle(float extAngle) {
        this.extAngle = extAngle;
    }
}
