/*
 * Stand-in for the AI noise-reduction service: a plain noise gate that silences every sample
 * quieter than a fixed threshold, written as a WAV file.
 */
package com.huawei.hms.audioeditor.sdk.ai;

import com.huawei.hms.audioeditor.sdk.util.AudioCodec;

import java.io.IOException;

public final class NoiseReducer {
    /** About -36 dB of full scale. */
    private static final int THRESHOLD = 512;

    private NoiseReducer() {
    }

    public static void reduce(String inPath, String outPath) throws IOException {
        AudioCodec.Pcm pcm = AudioCodec.decode(inPath);
        byte[] data = pcm.data.clone();
        for (int at = 0; at + 1 < data.length; at += 2) {
            short sample = (short) ((data[at] & 0xff) | (data[at + 1] << 8));
            if (Math.abs(sample) < THRESHOLD) {
                data[at] = 0;
                data[at + 1] = 0;
            }
        }
        AudioCodec.encode(new AudioCodec.Pcm(data, pcm.sampleRate, pcm.channels), outPath);
    }
}
