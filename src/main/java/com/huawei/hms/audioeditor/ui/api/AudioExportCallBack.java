/*
 * The two outcomes of an editor export: the exported file, or a failure code.
 */
package com.huawei.hms.audioeditor.ui.api;

/**
 * Told the result of an export from the editor.
 */
public interface AudioExportCallBack {
    void onAudioExportSuccess(AudioInfo audioInfo);

    /** code is one of the HAEUIManager.EXPORT_FAIL_* codes. */
    void onAudioExportFailed(int code);
}
