/*
 * Stand-in for the AI voice/accompaniment separation service. It keeps what both channels share
 * (the centre, where a voice is usually mixed), as a mono WAV file; a mono input stays as it is.
 */
package com.huawei.hms.audioeditor.sdk.ai;

import com.huawei.hms.audioeditor.sdk.util.AudioCodec;

import java.io.IOException;

public final class VoiceSeparator {
    private VoiceSeparator() {
    }

    public static void separateVoice(String inPath, String outPath) throws IOException {
        AudioCodec.Pcm pcm = AudioCodec.decode(inPath);
        int frames = pcm.data.length / (2 * pcm.channels);
        byte[] out = new byte[frames * 2];
        for (int f = 0; f < frames; f++) {
            int sum = 0;
            for (int ch = 0; ch < pcm.channels; ch++) {
                int at = (f * pcm.channels + ch) * 2;
                sum += (short) ((pcm.data[at] & 0xff) | (pcm.data[at + 1] << 8));
            }
            short centre = (short) (sum / pcm.channels);
            out[f * 2] = (byte) centre;
            out[f * 2 + 1] = (byte) (centre >> 8);
        }
        AudioCodec.encode(new AudioCodec.Pcm(out, pcm.sampleRate, 1), outPath);
    }
}
