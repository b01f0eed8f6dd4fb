/*
 * Stand-in for the editor SDK's callback of the file calls (tempo/pitch, space render).
 */
package com.huawei.hms.audioeditor.sdk;

public interface ChangeSoundCallback {
    void onProgress(int progress);

    void onSuccess(String outAudioPath);

    void onFail(int errorCode);

    void onCancel();
}
