/*
 * Runs AudioFormatActivity end to end. A short WAV is written to the cache dir with AudioCodec and
 * chosen through the picker's result path. A format radio button is selected and convert is
 * tapped, and the output under Music/<app name> is decoded and compared with the source PCM.
 * Conversion finishes asynchronously, so the activity's converting flag is polled while the main
 * looper is idled, which lets posted toasts and dialogs appear. The tests cover MP3 and FLAC
 * output, the rename dialog on an existing target, and refusing to convert without a format or
 * during a running conversion.
 */
package oblatec.audioeditor.dormetix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.huawei.hms.audioeditor.sdk.util.AudioCodec;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import oblatec.audioeditor.dormetix.widget.EditDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AudioFormatActivityTest {
    /**
     * Samples per MP3 frame, used to size the duration tolerance in assertSameDuration.
     */
    private static final int MP3_FRAME = 1152;

    private AudioFormatActivity activity;
    private File outDir;

    /**
     * Launches a fresh activity, builds 0.2 s of PCM and writes it with AudioCodec.encode under
     * wavName in the cache dir. It returns the PCM so converted output can be compared with it,
     * and it sets outDir to where converted files are expected.
     */
    private AudioCodec.Pcm setUp(String wavName) throws Exception {
        activity = Robolectric.buildActivity(AudioFormatActivity.class).setup().get();
        outDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC),
                activity.getString(R.string.app_name));
        // 0.2 s of a 440 Hz sine, mono 44100 Hz
        byte[] data = new byte[8820 * 2];
        // 8820 samples is 0.2 s at 44100 Hz. Each sample is stored as 16-bit little-endian, low
        // byte first, and the amplitude of 9000 stays well inside the short range.
        for (int i = 0; i < data.length / 2; i++) {
            short s = (short) (9000 * Math.sin(2 * Math.PI * 440 * i / 44100));
            data[2 * i] = (byte) s;
            data[2 * i + 1] = (byte) (s >> 8);
        }
        AudioCodec.Pcm pcm = new AudioCodec.Pcm(data, 44100, 1);
        AudioCodec.encode(pcm, new File(activity.getCacheDir(), wavName).getPath());
        return pcm;
    }

    /**
     * Taps the pick button, checks that it launched AudioFilePickerActivity, and feeds back code
     * 200 with a one-path list under audio_path_list. That is the same shape
     * AudioFilePickerActivity returns.
     */
    private void pick(File file) {
        activity.pickButton.performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AudioFilePickerActivity.class.getName(), request.getComponent().getClassName());
        ArrayList<String> paths = new ArrayList<>(Collections.singletonList(file.getPath()));
        shadowOf(activity).receiveResult(request, 200, new Intent().putExtra("audio_path_list", paths));
    }

    /**
     * The radio click sets the target format before convert starts the job, and the call waits
     * until the job ends.
     */
    private void convertTo(int radioId) throws InterruptedException {
        activity.findViewById(radioId).performClick();
        activity.findViewById(R.id.btnConvert).performClick();
        waitForConversion();
    }

    /**
     * Polls up to 1000 rounds of 20 ms, about 20 s, idling the main looper each round so callbacks
     * posted by the conversion run. The last idle drains anything posted after the flag cleared,
     * and the assert fails the test if it never cleared.
     */
    private void waitForConversion() throws InterruptedException {
        for (int i = 0; i < 1000 && activity.converting; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.converting);
    }

    /**
     * Compares lengths in sample frames: bytes / 2 for 16-bit, then / channels. For the 0.2 s mono
     * tone, 17640 / 2 / 1 = 8820, and the MP3 may differ by up to 3 × 1152 = 3456 frames.
     */
    private static void assertSameDuration(AudioCodec.Pcm expected, AudioCodec.Pcm actual) {
        assertEquals(expected.sampleRate, actual.sampleRate);
        assertEquals(expected.channels, actual.channels);
        int samples = expected.data.length / 2 / expected.channels;
        // the MP3 keeps the encoder's delay, its padding and an empty first frame
        assertEquals(samples, actual.data.length / 2 / actual.channels, 3 * MP3_FRAME);
    }

    @Test
    public void convertsWavToMp3AndFlac() throws Exception {
        AudioCodec.Pcm pcm = setUp("tone.wav");
        pick(new File(activity.getCacheDir(), "tone.wav"));
        // After a pick, the button shows the chosen file's name.
        assertEquals("tone.wav", activity.pickButton.getText().toString());

        convertTo(R.id.radio_button_1_fragment_audio_format);
        File mp3 = new File(outDir, "tone.mp3");
        // format_success is formatted with an empty argument, so only its fixed leading text is
        // matched.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(activity.getString(R.string.format_success, "")));
        assertSameDuration(pcm, AudioCodec.decode(mp3.getPath()));

        convertTo(R.id.radio_button_3_fragment_audio_format);
        AudioCodec.Pcm flac = AudioCodec.decode(new File(outDir, "tone.flac").getPath());
        // FLAC is lossless, so the decoded samples must equal the source bytes exactly.
        assertArrayEquals(pcm.data, flac.data);
    }

    @Test
    public void existingTargetAsksForNewName() throws Exception {
        AudioCodec.Pcm pcm = setUp("song.wav");
        pick(new File(activity.getCacheDir(), "song.wav"));
        // Radio button 2 yields a .wav target, and this first run creates song.wav in outDir.
        convertTo(R.id.radio_button_2_fragment_audio_format);
        assertTrue(new File(outDir, "song.wav").isFile());

        // Converting again hits the existing file. Instead of overwriting it, the activity shows
        // the file_exists toast and an EditDialogFragment prefilled with the name without its
        // extension.
        convertTo(R.id.radio_button_2_fragment_audio_format);
        assertEquals(activity.getString(R.string.file_exists), ShadowToast.getTextOfLatestToast());
        EditDialogFragment dialog = (EditDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("EditDialogFragment");
        assertEquals("song", dialog.nameEdit.getText().toString());
        dialog.nameEdit.setText("song 2");
        // Confirming starts the conversion at once under the new name, and the dialog is removed
        // once it ends.
        dialog.getView().findViewById(R.id.btnEditConfirm).performClick();
        assertTrue(activity.converting);
        waitForConversion();

        File renamed = new File(outDir, "song 2.wav");
        assertArrayEquals(pcm.data, AudioCodec.decode(renamed.getPath()).data);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("EditDialogFragment"));
    }

    @Test
    public void convertNeedsFormatAndNoRunningConversion() throws Exception {
        setUp("clip.wav");
        pick(new File(activity.getCacheDir(), "clip.wav"));
        // With no format selected, convert only shows a toast: nothing starts and the output
        // folder is not created.
        activity.findViewById(R.id.btnConvert).performClick();
        assertEquals(activity.getString(R.string.audio_format_transfer_toast), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.converting);
        assertFalse(outDir.exists());

        activity.findViewById(R.id.radio_button_3_fragment_audio_format).performClick();
        activity.findViewById(R.id.btnConvert).performClick();
        assertTrue(activity.converting);
        // A second tap while converting is refused with a toast and does not start another job.
        activity.findViewById(R.id.btnConvert).performClick();
        assertEquals("There is a format conversion task in progress.", ShadowToast.getTextOfLatestToast());
        waitForConversion();
        assertTrue(new File(outDir, "clip.flac").isFile());

        // A name with no extension, in a folder with a dot, targets its whole name: clip.flac.
        pick(new File(activity.getCacheDir(), "v1.0/clip"));
        activity.findViewById(R.id.btnConvert).performClick();
        waitForConversion();
        // FLAC is still selected, and clip.flac is left in outDir by the run above, so this
        // conversion stops at the existing-file check.
        assertEquals(activity.getString(R.string.file_exists), ShadowToast.getTextOfLatestToast());
    }
}
