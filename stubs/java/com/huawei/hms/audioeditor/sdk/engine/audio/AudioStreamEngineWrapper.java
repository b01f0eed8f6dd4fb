/*
 * Stand-in for the editor SDK's stream processing. Tempo and pitch are done for real: a WSOLA
 * overlap-add time stretch, followed for the pitch by linear resampling (stretch by pitch/tempo,
 * then resample by pitch). Space render is a plain stand-in: a pan and a gain from the position,
 * or a wider stereo image for the extension mode.
 */
package com.huawei.hms.audioeditor.sdk.engine.audio;

import com.huawei.hms.audioeditor.sdk.HAEAudioStreamEngine;

import java.util.Arrays;

public class AudioStreamEngineWrapper {
    private final HAEAudioStreamEngine engine;

    // Parameters the current stream state was built from; new parameters start a new stream.
    private AudioSpeedParameters tempoParameters;
    private AudioSpeedParameters adjustmentParameters;
    private TempoPitchStream stream;

    private SpaceRenderParams renderParams;
    private long renderedFrames;

    public AudioStreamEngineWrapper(HAEAudioStreamEngine engine) {
        this.engine = engine;
    }

    /** Applies the tempo and the pitch of both initAudioTempo and initAudioAdjustment. */
    public byte[] audioAdjustApply(byte[] pcm) {
        AudioSpeedParameters tempo = engine.tempoParameters;
        AudioSpeedParameters adjustment = engine.adjustmentParameters;
        if (stream == null || tempo != tempoParameters || adjustment != adjustmentParameters) {
            tempoParameters = tempo;
            adjustmentParameters = adjustment;
            double t = 1;
            double r = 1;
            double p = 1;
            int channels = BaseFileApiProcess.CHANNELS;
            for (AudioSpeedParameters params : new AudioSpeedParameters[] {tempo, adjustment}) {
                if (params != null) {
                    t *= params.tempo;
                    r *= params.rate;
                    p *= params.pitch;
                    channels = params.channels;
                }
            }
            stream = new TempoPitchStream(channels, p / t, p * r);
        }
        return stream.process(pcm);
    }

    /** Interleaved stereo at 44.1 kHz in and out. */
    public byte[] spaceRenderApply(byte[] pcm) {
        SpaceRenderParams params = engine.spaceRenderParams;
        if (params == null) {
            return pcm;
        }
        if (params != renderParams) {
            renderParams = params;
            renderedFrames = 0;
        }
        int mode = engine.spaceRenderMode;
        byte[] out = new byte[pcm.length];
        for (int i = 0; i + 3 < pcm.length; i += 4, renderedFrames++) {
            double left = sample(pcm, i);
            double right = sample(pcm, i + 2);
            if (mode == 3) {
                // extension: the side signal grows with radius and angle
                double mid = (left + right) / 2;
                double side = (left - right) / 2 * (1 + params.extRadius / 5 * params.extAngle / 360);
                left = mid + side;
                right = mid - side;
            } else {
                double x = params.x;
                double y = params.y;
                if (mode == 2 && params.surroundTime > 0) {
                    // rotation: the position turns once around the listener per surround time
                    double angle = 2 * Math.PI * renderedFrames / BaseFileApiProcess.SAMPLE_RATE / params.surroundTime;
                    angle = params.surroundDirection == 0 ? angle : -angle;
                    x = params.x * Math.cos(angle) - params.y * Math.sin(angle);
                    y = params.x * Math.sin(angle) + params.y * Math.cos(angle);
                }
                // constant-power pan from x, gain falling with the distance
                double pan = (Math.max(-1, Math.min(1, x / 5)) + 1) * Math.PI / 4;
                double gain = Math.sqrt(2) / (1 + Math.sqrt(x * x + y * y + params.z * params.z) / 5);
                double mono = (left + right) / 2;
                left = mono * Math.cos(pan) * gain;
                right = mono * Math.sin(pan) * gain;
            }
            put(out, i, left);
            put(out, i + 2, right);
        }
        return out;
    }

    private static short sample(byte[] data, int offset) {
        return (short) ((data[offset + 1] << 8) | (data[offset] & 0xff));
    }

    private static void put(byte[] data, int offset, double value) {
        long v = Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(value)));
        data[offset] = (byte) v;
        data[offset + 1] = (byte) (v >> 8);
    }

    /** Streaming time stretch (WSOLA) and resampler over interleaved 16-bit PCM. */
    static final class TempoPitchStream {
        private static final int N = 2048;
        private static final int HS = N / 2;
        private static final int TOL = 256;
        private static final float[] WINDOW = new float[N];

        static {
            // periodic Hann: two windows half a frame apart sum to 1
            for (int j = 0; j < N; j++) {
                WINDOW[j] = (float) (0.5 - 0.5 * Math.cos(2 * Math.PI * j / N));
            }
        }

        private final int ch;
        private final double stretch;
        private final double step;

        // stretch input: frames from absolute frame inBase on
        private float[] in = new float[0];
        private int inFrames;
        private long inBase;
        private long frame;
        private long prev = -1;
        private final float[] tail;

        // resampler input and read position in it
        private float[] mid = new float[0];
        private int midFrames;
        private double midPos;

        /** stretch: output length / input length; step: resampling step (the pitch factor). */
        TempoPitchStream(int ch, double stretch, double step) {
            this.ch = ch;
            this.stretch = stretch;
            this.step = step;
            tail = new float[HS * ch];
        }

        byte[] process(byte[] pcm) {
            int n = pcm.length / 2 / ch * ch;
            float[] x = new float[n];
            for (int i = 0; i < n; i++) {
                x[i] = sample(pcm, 2 * i);
            }
            if (Math.abs(stretch - 1) > 1e-6) {
                x = stretch(x);
            }
            if (Math.abs(step - 1) > 1e-6) {
                x = resample(x);
            }
            byte[] out = new byte[x.length * 2];
            for (int i = 0; i < x.length; i++) {
                put(out, 2 * i, x[i]);
            }
            return out;
        }

        private float[] stretch(float[] x) {
            in = Arrays.copyOf(in, inFrames * ch + x.length);
            System.arraycopy(x, 0, in, inFrames * ch, x.length);
            inFrames += x.length / ch;
            float[] out = new float[0];
            int outLen = 0;
            double ha = HS / stretch;
            while (true) {
                long ideal = Math.round(frame * ha);
                if (ideal + TOL + N > inBase + inFrames) {
                    break;
                }
                long k = prev < 0 ? 0 : bestMatch(Math.max(0, ideal - TOL), ideal + TOL);
                if (outLen + HS * ch > out.length) {
                    out = Arrays.copyOf(out, Math.max(2 * out.length, outLen + HS * ch));
                }
                for (int j = 0; j < HS; j++) {
                    for (int c = 0; c < ch; c++) {
                        float head = at(k + j, c);
                        out[outLen++] = prev < 0 ? head : tail[j * ch + c] + WINDOW[j] * head;
                        tail[j * ch + c] = WINDOW[HS + j] * at(k + HS + j, c);
                    }
                }
                prev = k;
                frame++;
            }
            // drop input that no later frame reads
            long keep = Math.min(prev + HS, Math.round(frame * ha) - TOL);
            int drop = (int) Math.max(0, Math.min(inFrames, keep - inBase));
            in = Arrays.copyOfRange(in, drop * ch, inFrames * ch);
            inFrames -= drop;
            inBase += drop;
            return Arrays.copyOf(out, outLen);
        }

        // The position near the ideal one whose start best continues the previous frame.
        private long bestMatch(long from, long to) {
            long best = from;
            double bestScore = Double.NEGATIVE_INFINITY;
            for (long k = from; k <= to; k++) {
                double corr = 0;
                double energy = 1e-9;
                for (int j = 0; j < HS; j += 4) {
                    for (int c = 0; c < ch; c++) {
                        float a = at(k + j, c);
                        corr += a * at(prev + HS + j, c);
                        energy += a * a;
                    }
                }
                double score = corr / Math.sqrt(energy);
                if (score > bestScore) {
                    bestScore = score;
                    best = k;
                }
            }
            return best;
        }

        private float at(long pos, int c) {
            return in[(int) (pos - inBase) * ch + c];
        }

        private float[] resample(float[] x) {
            mid = Arrays.copyOf(mid, midFrames * ch + x.length);
            System.arraycopy(x, 0, mid, midFrames * ch, x.length);
            midFrames += x.length / ch;
            int count = Math.max(0, (int) Math.ceil((midFrames - 1 - midPos) / step));
            float[] out = new float[count * ch];
            for (int i = 0; i < count; i++, midPos += step) {
                int i0 = (int) midPos;
                float f = (float) (midPos - i0);
                for (int c = 0; c < ch; c++) {
                    out[i * ch + c] = mid[i0 * ch + c] * (1 - f) + mid[(i0 + 1) * ch + c] * f;
                }
            }
            int drop = Math.min(midFrames, (int) midPos);
            mid = Arrays.copyOfRange(mid, drop * ch, midFrames * ch);
            midFrames -= drop;
            midPos -= drop;
            return out;
        }
    }
}
