/*
 * Stand-in for the editor SDK's file-processing base: decodes the input with AudioCodec, turns it
 * into 44.1 kHz stereo 16-bit PCM, passes it through processAudio in buffers on a worker thread
 * and writes the result in the format of the output's extension.
 */
package com.huawei.hms.audioeditor.sdk.engine.audio;

import android.content.Context;

import com.huawei.hms.audioeditor.sdk.ChangeSoundCallback;
import com.huawei.hms.audioeditor.sdk.hianalytics.info.EventAudioAbilityInfo;
import com.huawei.hms.audioeditor.sdk.util.AudioCodec;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

public abstract class BaseFileApiProcess {
    /** The input is missing or cannot be decoded. */
    public static final int ERROR_INPUT = 1001;

    /** The output cannot be written. */
    public static final int ERROR_OUTPUT = 1002;

    /** Format of the PCM processAudio receives and returns. */
    public static final int SAMPLE_RATE = 44100;

    public static final int CHANNELS = 2;

    private static final int BUFFER_BYTES = 8192 * 2 * CHANNELS;

    public String abilityName;

    public EventAudioAbilityInfo abilityInfo;

    public final AudioProcessor audioProcessor = new AudioProcessor();

    private volatile boolean running;

    private volatile boolean cancelled;

    /** Holds the speed the output is sized by. */
    public static class AudioProcessor {
        public volatile float speed = 1f;

        public void setSpeed(float speed) {
            this.speed = speed;
        }
    }

    public boolean isRunning() {
        return running;
    }

    public float getSpeed() {
        return audioProcessor.speed;
    }

    /** Stops the running file at its next buffer; the callback then gets onCancel. */
    public void cancel() {
        cancelled = true;
    }

    /** Called when a file ends, however it ends; subclasses free their engines here. */
    public void release() {
    }

    public abstract byte[] processAudio(byte[] pcm);

    /**
     * Returns at once; the file is processed on a worker thread, which calls the callback.
     * midPath is not needed: the whole file is processed in memory.
     */
    public void processFile(Context context, String inPath, String outPath, String midPath, ChangeSoundCallback callback) {
        running = true;
        cancelled = false;
        new Thread(() -> run(inPath, outPath, callback), "file-" + abilityName).start();
    }

    private void run(String inPath, String outPath, ChangeSoundCallback callback) {
        byte[] in;
        try {
            in = toStandard(AudioCodec.decode(inPath));
        } catch (Exception e) {
            SmartLog.e("BaseFileApiProcess", "decode failed: " + e.getMessage());
            end(callback, ERROR_INPUT, null);
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream((int) (in.length / getSpeed()) + BUFFER_BYTES);
        int lastProgress = -1;
        for (int pos = 0; pos < in.length; pos += BUFFER_BYTES) {
            if (cancelled) {
                end(callback, 0, null);
                return;
            }
            byte[] result = processAudio(Arrays.copyOfRange(in, pos, Math.min(in.length, pos + BUFFER_BYTES)));
            if (result != null) {
                out.write(result, 0, result.length);
            }
            int progress = (int) ((long) Math.min(in.length, pos + BUFFER_BYTES) * 100 / in.length);
            if (callback != null && progress != lastProgress) {
                lastProgress = progress;
                callback.onProgress(progress);
            }
        }
        try {
            AudioCodec.encode(new AudioCodec.Pcm(out.toByteArray(), SAMPLE_RATE, CHANNELS), outPath);
        } catch (Exception e) {
            SmartLog.e("BaseFileApiProcess", "encode failed: " + e.getMessage());
            end(callback, ERROR_OUTPUT, null);
            return;
        }
        end(callback, 0, outPath);
    }

    // Frees the engines and ends the run before the callback, so the callback may start another.
    // outPath set: success; else errorCode set: failure; else: cancelled.
    private void end(ChangeSoundCallback callback, int errorCode, String outPath) {
        release();
        running = false;
        if (callback == null) {
            return;
        }
        if (outPath != null) {
            callback.onSuccess(outPath);
        } else if (errorCode != 0) {
            callback.onFail(errorCode);
        } else {
            callback.onCancel();
        }
    }

    // Linear resampling to SAMPLE_RATE; mono is copied to both sides, channels past two are dropped.
    private static byte[] toStandard(AudioCodec.Pcm pcm) {
        if (pcm.sampleRate == SAMPLE_RATE && pcm.channels == CHANNELS) {
            return pcm.data;
        }
        int frames = pcm.data.length / (2 * pcm.channels);
        int outFrames = (int) ((long) frames * SAMPLE_RATE / pcm.sampleRate);
        byte[] out = new byte[outFrames * 2 * CHANNELS];
        for (int i = 0; i < outFrames; i++) {
            double pos = (double) i * pcm.sampleRate / SAMPLE_RATE;
            int i0 = (int) pos;
            int i1 = Math.min(i0 + 1, frames - 1);
            double f = pos - i0;
            for (int c = 0; c < CHANNELS; c++) {
                int ch = Math.min(c, pcm.channels - 1);
                long v = Math.round(sample(pcm.data, i0 * pcm.channels + ch) * (1 - f) + sample(pcm.data, i1 * pcm.channels + ch) * f);
                out[(i * CHANNELS + c) * 2] = (byte) v;
                out[(i * CHANNELS + c) * 2 + 1] = (byte) (v >> 8);
            }
        }
        return out;
    }

    private static short sample(byte[] data, int index) {
        return (short) ((data[2 * index + 1] << 8) | (data[2 * index] & 0xff));
    }
}
