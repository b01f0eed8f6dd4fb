/*
 * Stand-in for the editor SDK's format conversion callback: progress, success with the output
 * path, failure with an error code (1006: the output file already exists), cancel.
 */
package com.huawei.hms.audioeditor.sdk;

public interface AudioTransformCallBack {
    void onProgress(int progress);

    void onSuccess(String outAudioPath);

    void onFail(int errCode);

    void onCancel();
}
