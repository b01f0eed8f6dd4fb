/*
 * Runs two file-processing calls end to end on a generated WAV. Tempo and pitch changes are
 * checked by measuring the length and frequency of each output. Spatial rendering is checked for
 * parameter rejection, for refusing a second call while one runs, and for output length. Each call
 * reports through a Result whose latch opens on success, failure or cancel, so the test thread
 * blocks in await until a callback arrives.
 */
package com.huawei.hms.audioeditor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.huawei.hms.audioeditor.sdk.util.AudioCodec;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HAEFileCallsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Records the end of one call. */
    static class Result implements ChangeSoundCallback {
        /**
         * With a count of one, the first of success, failure or cancel releases await; later
         * callbacks change only the fields.
         */
        final CountDownLatch done = new CountDownLatch(1);
        volatile String success;
        volatile int fail;

        @Override
        public void onProgress(int progress) {
        }

        @Override
        public void onSuccess(String outAudioPath) {
            success = outAudioPath;
            done.countDown();
        }

        @Override
        public void onFail(int errorCode) {
            fail = errorCode;
            done.countDown();
        }

        @Override
        public void onCancel() {
            done.countDown();
        }

        Result await() throws InterruptedException {
            // A call that never reports fails after 20 seconds instead of hanging.
            assertTrue("no result", done.await(20, TimeUnit.SECONDS));
            return this;
        }
    }

    /** A 2 s mono 44.1 kHz 440 Hz sine. */
    private String sineWav() throws Exception {
        int rate = 44100;
        // 2 s at 44100 Hz gives 88200 samples of two bytes each, 176400 bytes.
        byte[] data = new byte[rate * 2 * 2];
        for (int i = 0; i < rate * 2; i++) {
            short s = (short) (12000 * Math.sin(2 * Math.PI * 440 * i / rate));
            // Little-endian: the low byte first, then the high byte.
            data[2 * i] = (byte) s;
            data[2 * i + 1] = (byte) (s >> 8);
        }
        String path = new File(tmp.getRoot(), "in.wav").getPath();
        AudioCodec.encode(new AudioCodec.Pcm(data, rate, 1), path);
        return path;
    }

    /** Seconds, and the frequency of the first channel over its middle half by zero crossings. */
    private static double[] measure(String path) throws Exception {
        AudioCodec.Pcm pcm = AudioCodec.decode(path);
        int frames = pcm.data.length / 2 / pcm.channels;
        int crossings = 0;
        short last = 0;
        for (int i = frames / 4; i < frames * 3 / 4; i++) {
            int o = 2 * i * pcm.channels;
            // The low byte is masked so its sign bit does not spill into the high byte.
            short s = (short) ((pcm.data[o + 1] << 8) | (pcm.data[o] & 0xff));
            // The first sample of the range has no earlier sample to compare with.
            if (i > frames / 4 && (last < 0) != (s < 0)) {
                crossings++;
            }
            last = s;
        }
        // A sine crosses zero twice per period. For a 2 s 440 Hz file the middle half lasts 1 s
        // and holds about 880 crossings, which gives 440 Hz.
        return new double[] {(double) frames / pcm.sampleRate, crossings / 2.0 / ((frames / 2.0) / pcm.sampleRate)};
    }

    @Test
    public void tempoAndPitchChangeLengthAndFrequency() throws Exception {
        String in = sineWav();
        HAETempoPitch tempoPitch = new HAETempoPitch();
        // Each row is tempo, pitch, expected seconds and expected hertz: doubling tempo halves the
        // length, and doubling pitch doubles the frequency.
        float[][] cases = {{2f, 1f, 1f, 440f}, {1f, 2f, 2f, 880f}, {2f, 2f, 1f, 880f}};
        for (float[] c : cases) {
            // one object serves every file, each with its own speed and tone
            tempoPitch.changeTempoAndPitchOfFile(c[0], c[1]);
            String out = new File(tmp.getRoot(), "out" + c[0] + c[1] + ".wav").getPath();
            Result result = new Result();
            tempoPitch.applyAudioFile(in, out, tmp.getRoot().getPath(), result);
            assertEquals(out, result.await().success);
            double[] m = measure(out);
            assertEquals("seconds " + c[0] + "/" + c[1], c[2], m[0], 0.1);
            // Frequency may differ by 3 percent, e.g. about 26 Hz at 880 Hz, and length by 0.1 s.
            assertEquals("hertz " + c[0] + "/" + c[1], c[3], m[1], c[3] * 0.03);
        }
        Result missing = new Result();
        tempoPitch.applyAudioFile(new File(tmp.getRoot(), "none.wav").getPath(), tmp.getRoot() + "/x.wav", "", missing);
        // A missing input is reported through onFail with code 1001.
        assertEquals(1001, missing.await().fail);
    }

    @Test
    public void spaceRenderChecksParametersAndRunsOneAtATime() throws Exception {
        String in = sineWav();
        String out = new File(tmp.getRoot(), "space.wav").getPath();

        HAESpaceRenderFile noMode = new HAESpaceRenderFile();
        // Built without a mode, the render refuses even these values with 2008.
        noMode.setSpacePositionParams(new SpaceRenderPositionParams(1, 0, 0));
        Result result = new Result();
        noMode.applyAudioFile(in, out, "", result);
        assertEquals(2008, result.await().fail);

        HAESpaceRenderFile render = new HAESpaceRenderFile(SpaceRenderMode.POSITION);
        // These position values are refused with 2008 as well.
        render.setSpacePositionParams(new SpaceRenderPositionParams(0, 5.5f, 0));
        result = new Result();
        render.applyAudioFile(in, out, "", result);
        assertEquals(2008, result.await().fail);

        render.setSpacePositionParams(new SpaceRenderPositionParams(2, -5, 1));
        Result first = new Result();
        Result second = new Result();
        render.applyAudioFile(in, out, "", first);
        // The second call starts while the first is still running and fails with 8001, while the
        // first completes.
        render.applyAudioFile(in, out, "", second);
        assertEquals(8001, second.await().fail);
        assertEquals(out, first.await().success);
        // The rendered output keeps the input's 2 s length.
        assertEquals(2.0, measure(out)[0], 0.05);
    }
}
