/*
 * Stand-in for the editor SDK's space-render model description: the name of its model file.
 */
package com.huawei.hms.audioeditor.sdk.engine.model;

public class SpaceRenderModel {
    public final String fileName = "space_render.model";
}
