/*
 * Stand-in for recording from the device microphone. There is no microphone here: the recording
 * is silence as long as the time between start and stop, written as a WAV file.
 */
package com.huawei.hms.audioeditor.sdk.ai;

import android.os.SystemClock;

import com.huawei.hms.audioeditor.sdk.util.AudioCodec;

import java.io.IOException;

public final class MicrophoneRecorder {
    private static final int SAMPLE_RATE = 16000;

    private long startTime = -1;

    public void start() {
        startTime = SystemClock.elapsedRealtime();
    }

    public boolean isRecording() {
        return startTime >= 0;
    }

    public long getElapsedMs() {
        return isRecording() ? SystemClock.elapsedRealtime() - startTime : 0;
    }

    /** Ends the recording and writes it to outPath. */
    public void stop(String outPath) throws IOException {
        int samples = (int) (getElapsedMs() * SAMPLE_RATE / 1000);
        startTime = -1;
        AudioCodec.encode(new AudioCodec.Pcm(new byte[samples * 2], SAMPLE_RATE, 1), outPath);
    }

    /** Ends the recording without writing it. */
    public void cancel() {
        startTime = -1;
    }
}
