/*
 * Stand-in for the editor SDK's timeline renderer used for export: writes the clips one after
 * another into one WAV file (44.1 kHz, stereo, 16 bit) with each clip's volume, fades and channel
 * volumes applied, and its speed and pitch through HAETempoPitch when they are not 1. Effects and
 * voice types stay recorded on the clips and are not rendered.
 */
package com.huawei.hms.audioeditor.sdk;

import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.sdk.util.AudioCodec;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class HAEExportRenderer {
    private static final String TAG = "HAEExportRenderer";
    public static final int SAMPLE_RATE = 44100;
    public static final int CHANNELS = 2;

    private HAEExportRenderer() {
    }

    /** Blocks until the file is written; false when a clip cannot be read or processed. */
    public static boolean render(List<HAEAudioAsset> clips, String outPath, String tempDir) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            for (HAEAudioAsset clip : clips) {
                String source = clip.getPath();
                File temp = null;
                if (clip.getSpeed() != 1f || clip.getPitch() != 1f) {
                    temp = new File(tempDir, "tempo_" + clip.getUuid() + ".wav");
                    if (!changeTempoAndPitch(source, temp.getPath(), tempDir, clip.getSpeed(), clip.getPitch())) {
                        return false;
                    }
                    source = temp.getPath();
                }
                short[] samples = toStereo44k(AudioCodec.decode(source));
                if (temp != null) {
                    temp.delete();
                }
                byte[] data = applyGains(samples, clip);
                out.write(data, 0, data.length);
            }
            AudioCodec.encode(new AudioCodec.Pcm(out.toByteArray(), SAMPLE_RATE, CHANNELS), outPath);
            return true;
        } catch (IOException | InterruptedException e) {
            SmartLog.e(TAG, "render failed: " + e.getMessage());
            return false;
        }
    }

    private static boolean changeTempoAndPitch(String in, String out, String tempDir, float speed, float pitch)
            throws InterruptedException {
        CountDownLatch latch = new CountDownLatch(1);
        boolean[] result = new boolean[1];
        HAETempoPitch tempoPitch = new HAETempoPitch();
        tempoPitch.changeTempoAndPitchOfFile(speed, pitch);
        tempoPitch.applyAudioFile(in, out, tempDir, new ChangeSoundCallback() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess(String outAudioPath) {
                result[0] = true;
                latch.countDown();
            }

            @Override
            public void onFail(int errorCode) {
                SmartLog.e(TAG, "tempo/pitch failed: " + errorCode);
                latch.countDown();
            }

            @Override
            public void onCancel() {
                latch.countDown();
            }
        });
        return latch.await(10, TimeUnit.MINUTES) && result[0];
    }

    /** Interleaved stereo at SAMPLE_RATE (linear interpolation; mono is doubled, more channels keep the first two). */
    private static short[] toStereo44k(AudioCodec.Pcm pcm) {
        int inFrames = pcm.data.length / (2 * pcm.channels);
        long outFrames = (long) inFrames * SAMPLE_RATE / pcm.sampleRate;
        short[] out = new short[(int) outFrames * CHANNELS];
        for (int f = 0; f < outFrames; f++) {
            double pos = (double) f * pcm.sampleRate / SAMPLE_RATE;
            int i = (int) pos;
            double frac = pos - i;
            for (int c = 0; c < CHANNELS; c++) {
                int ch = Math.min(c, pcm.channels - 1);
                double a = sample(pcm, i, ch, inFrames);
                double b = sample(pcm, i + 1, ch, inFrames);
                out[f * CHANNELS + c] = (short) Math.round(a + (b - a) * frac);
            }
        }
        return out;
    }

    private static short sample(AudioCodec.Pcm pcm, int frame, int channel, int frames) {
        int index = (Math.min(frame, frames - 1) * pcm.channels + channel) * 2;
        return (short) ((pcm.data[index] & 0xff) | pcm.data[index + 1] << 8);
    }

    /** Volume, linear fade in/out and left/right gains, as little-endian 16-bit bytes. */
    private static byte[] applyGains(short[] samples, HAEAudioAsset clip) {
        int frames = samples.length / CHANNELS;
        int fadeIn = (int) ((long) clip.fadeInTime * SAMPLE_RATE / 1000);
        int fadeOut = (int) ((long) clip.fadeOutTime * SAMPLE_RATE / 1000);
        byte[] out = new byte[samples.length * 2];
        for (int f = 0; f < frames; f++) {
            float gain = clip.getVolume();
            if (f < fadeIn) {
                gain *= (float) f / fadeIn;
            }
            if (f >= frames - fadeOut) {
                gain *= (float) (frames - 1 - f) / fadeOut;
            }
            for (int c = 0; c < CHANNELS; c++) {
                float channelGain = c == 0 ? clip.leftVolume : clip.rightVolume;
                int value = Math.round(samples[f * CHANNELS + c] * gain * channelGain);
                value = Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, value));
                int index = (f * CHANNELS + c) * 2;
                out[index] = (byte) value;
                out[index + 1] = (byte) (value >> 8);
            }
        }
        return out;
    }
}
