/*
 * Static singleton with two jobs: setCallback stores one export callback that getCallback returns
 * (null until set, replaced by each call), and launchEditorActivity makes sure the export folder
 * exists before starting the editor activity with the launch option's lists and paths as extras.
 */
package com.huawei.hms.audioeditor.ui.api;

import android.content.Context;
import android.content.Intent;

import com.huawei.hms.audioeditor.ui.editor.AudioEditorActivity;

import java.io.File;
import java.io.IOException;

/**
 * Entry point of the editor UI: keeps the export callback and starts the editor activity.
 */
public final class HAEUIManager {
    public static final int EXPORT_FAIL_NO_AUDIO = 1;
    public static final int EXPORT_FAIL_RENDER = 2;

    private static final HAEUIManager INSTANCE = new HAEUIManager();

    private AudioExportCallBack callback;

    private HAEUIManager() {
    }

    public static HAEUIManager getInstance() {
        return INSTANCE;
    }

    public void setCallback(AudioExportCallBack callback) {
        this.callback = callback;
    }

    public AudioExportCallBack getCallback() {
        return callback;
    }

    /** Throws IOException when the export folder cannot be created. */
    public void launchEditorActivity(Context context, AudioEditorLaunchOption option) throws IOException {
        // Needs a non-null exportPath; new File(null) throws NullPointerException before anything
        // is started.
        File exportDir = new File(option.exportPath);
        // A missing folder is created with its parents; if the path names an existing file, or
        // creation fails, the IOException is thrown and no activity starts.
        if (!exportDir.isDirectory() && !exportDir.mkdirs()) {
            throw new IOException("cannot create export folder " + option.exportPath);
        }
        Intent intent = new Intent(context, AudioEditorActivity.class);
        intent.putIntegerArrayListExtra(AudioEditorActivity.EXTRA_CUSTOM_MENU, option.customMenuList);
        intent.putIntegerArrayListExtra(AudioEditorActivity.EXTRA_SECOND_MENU, option.secondMenuList);
        intent.putStringArrayListExtra(AudioEditorActivity.EXTRA_FILE_PATHS, option.filePaths);
        intent.putExtra(AudioEditorActivity.EXTRA_EXPORT_PATH, option.exportPath);
        context.startActivity(intent);
    }
}
