/*
 * Stand-in for the editor SDK's audio extraction callback: progress, success with the output
 * path, failure with an error code, cancel.
 */
package com.huawei.hms.audioeditor.sdk;

public interface AudioExtractCallBack {
    void onSuccess(String audioPath);

    void onProgress(int progress);

    void onFail(int errCode);

    void onCancel();
}
