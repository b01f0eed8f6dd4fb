/*
 * Stand-in for the editor SDK's tempo/pitch parameters. tempo changes the length only, pitch the
 * pitch only, rate both (like playing faster).
 */
package com.huawei.hms.audioeditor.sdk.engine.audio;

public class AudioSpeedParameters {
    public final double tempo;
    public final double rate;
    public final double pitch;
    public final int sampleRate;
    public final int channels;
    public final int bitsPerSample;

    public AudioSpeedParameters(double tempo, double rate, double pitch, int sampleRate, int channels, int bitsPerSample) {
        this.tempo = tempo;
        this.rate = rate;
        this.pitch = pitch;
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.bitsPerSample = bitsPerSample;
    }
}
