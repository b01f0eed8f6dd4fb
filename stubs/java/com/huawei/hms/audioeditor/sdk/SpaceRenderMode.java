/*
 * Stand-in for the editor SDK's space-render modes.
 */
package com.huawei.hms.audioeditor.sdk;

public enum SpaceRenderMode {
    POSITION, ROTATION, EXTENSION
}
