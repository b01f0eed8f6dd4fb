/*
 * Stand-in for the cloud speech-synthesis service of the editor SDK. It speaks no words: each
 * character of the text becomes a short tone (pitch taken from the character, silence for a
 * space), written as a WAV file.
 */
package com.huawei.hms.audioeditor.sdk.ai;

import com.huawei.hms.audioeditor.sdk.util.AudioCodec;

import java.io.IOException;

public final class SpeechSynthesizer {
    private static final int SAMPLE_RATE = 16000;
    private static final int SAMPLES_PER_CHAR = SAMPLE_RATE / 8;

    private SpeechSynthesizer() {
    }

    public static void synthesize(String text, String outPath) throws IOException {
        byte[] data = new byte[text.length() * SAMPLES_PER_CHAR * 2];
        for (int c = 0; c < text.length(); c++) {
            char ch = text.charAt(c);
            double frequency = Character.isWhitespace(ch) ? 0 : 200 + (ch % 32) * 25;
            for (int i = 0; i < SAMPLES_PER_CHAR; i++) {
                short sample = (short) (8000 * Math.sin(2 * Math.PI * frequency * i / SAMPLE_RATE));
                int at = (c * SAMPLES_PER_CHAR + i) * 2;
                data[at] = (byte) sample;
                data[at + 1] = (byte) (sample >> 8);
            }
        }
        AudioCodec.encode(new AudioCodec.Pcm(data, SAMPLE_RATE, 1), outPath);
    }
}
