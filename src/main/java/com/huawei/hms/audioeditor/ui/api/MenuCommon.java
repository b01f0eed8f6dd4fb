/*
 * Integer codes for the editor's menu entries, placed in AudioEditorLaunchOption lists and matched
 * by AudioEditMenuFragment against its table.
 */
package com.huawei.hms.audioeditor.ui.api;

/**
 * Menu codes of AudioEditorLaunchOption: 1xx for the top menu (acts on the project), 2xx for the
 * second menu (acts on the selected clip).
 */
public final class MenuCommon {
    public static final int MAIN_MENU_ADD_AUDIO = 100;
    public static final int MAIN_MENU_SOUND_EFFECT = 101;
    public static final int MAIN_MENU_RECORDER = 102;
    public static final int MAIN_MENU_TEXT_TO_SPEECH = 103;
    /** The volume panel in global mode: the device's music volume. */
    public static final int MAIN_MENU_GLOBAL_VOLUME = 104;

    /**
     * AudioEditMenuFragment treats every code from this value up as needing a selected clip, so
     * edit codes must stay at 200 or above and top-menu codes below it.
     */
    public static final int EDIT_MENU_EFFECT = 200;
    public static final int EDIT_MENU_FADE_IN_OUT = 201;
    public static final int EDIT_MENU_VOLUME = 202;
    public static final int EDIT_MENU_SPEED_PITCH = 203;
    public static final int EDIT_MENU_BALANCE = 204;
    public static final int EDIT_MENU_SEPARATION = 205;
    public static final int EDIT_MENU_COPY = 206;
    public static final int EDIT_MENU_VOICE_CHANGE = 207;
    public static final int EDIT_MENU_REDUCE_NOISE = 211;

    private MenuCommon() {
    }
}
