/*
 * Part of the editor SDK stand-in: format conversion of an audio file, decoded to PCM and
 * encoded in the format of the output's extension.
 */
package com.huawei.hms.audioeditor.sdk;

import com.huawei.hms.audioeditor.sdk.util.AudioCodec;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.io.File;
import java.io.IOException;

final class AudioTransformer {
    private static final String TAG = "AudioTransformer";
    /** The input cannot be decoded or the output cannot be written. */
    static final int ERROR_IO = 1001;
    /** The output file already exists. */
    static final int ERROR_FILE_EXISTS = 1006;

    private AudioTransformer() {
    }

    static void transform(String inAudioPath, String outAudioPath, AudioTransformCallBack callBack) {
        File out = new File(outAudioPath);
        if (out.exists()) {
            callBack.onFail(ERROR_FILE_EXISTS);
            return;
        }
        callBack.onProgress(0);
        AudioCodec.Pcm pcm;
        try {
            pcm = AudioCodec.decode(inAudioPath);
        } catch (IOException | RuntimeException e) {
            SmartLog.e(TAG, "decode failed: " + e);
            callBack.onFail(ERROR_IO);
            return;
        }
        callBack.onProgress(50);
        try {
            out.getAbsoluteFile().getParentFile().mkdirs();
            AudioCodec.encode(pcm, outAudioPath);
        } catch (IOException | RuntimeException e) {
            SmartLog.e(TAG, "encode failed: " + e);
            out.delete();
            callBack.onFail(ERROR_IO);
            return;
        }
        callBack.onProgress(100);
        callBack.onSuccess(outAudioPath);
    }
}
