/*
 * Stand-in for the editor SDK's space-render extension: radius and angle of the widened sound.
 */
package com.huawei.hms.audioeditor.sdk;

public class SpaceRenderExtensionParams {
    private final float extRadius;
    private final float extAngle;

    public SpaceRenderExtensionParams(float extRadius, float extAngle) {
        this.extRadius = extRadius;
        this.extAngle = extAngle;
    }

    public float getExtRadius() {
        return extRadius;
    }

    public float getExtAngle() {
        return extAngle;
    }
}
