/*
 * Options built with the Builder and read by HAEUIManager.launchEditorActivity, which copies each
 * field into an intent extra. The lists start empty, while exportPath starts null and must be set
 * before launching.
 */
package com.huawei.hms.audioeditor.ui.api;

import java.util.ArrayList;

/**
 * What the editor shows and where it exports: the top (custom) menu, the second menu acting on
 * the selected clip (codes in MenuCommon), the files to open and the export folder.
 */
public class AudioEditorLaunchOption {
    public ArrayList<Integer> customMenuList = new ArrayList<>();
    public ArrayList<Integer> secondMenuList = new ArrayList<>();
    public ArrayList<String> filePaths = new ArrayList<>();
    public String exportPath;

    public static class Builder {
        private final AudioEditorLaunchOption option = new AudioEditorLaunchOption();

        public Builder setCustomMenuList(ArrayList<Integer> list) {
            // The list is stored as given, so later changes to the caller's list show through.
            option.customMenuList = list;
            return this;
        }

        public Builder setSecondMenuList(ArrayList<Integer> list) {
            option.secondMenuList = list;
            return this;
        }

        public Builder setFilePaths(ArrayList<String> paths) {
            option.filePaths = paths;
            return this;
        }

        public Builder setExportPath(String path) {
            option.exportPath = path;
            return this;
        }

        public AudioEditorLaunchOption build() {
            // Every call returns the same object, so setters used after build still change it.
            return option;
        }
    }
}
