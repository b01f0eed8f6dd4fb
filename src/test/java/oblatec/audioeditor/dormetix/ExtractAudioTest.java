/*
 * Tests extracting the audio track from a video picked on MainActivity. writeMp4 builds a minimal
 * MP4 with mp4parser: one AAC track whose five frames sit in two chunks separated by a gap.
 * pickVideo feeds that file back as the picker's result, and the resulting .aac is checked frame
 * by frame for ADTS headers. Extraction completes asynchronously, so waitFor idles the main looper
 * until the export dialog, the rename dialog or a toast appears. The tests also cover the rename
 * dialog on conflict, a cancelled pick, and a track whose handler is not sound.
 */
package oblatec.audioeditor.dormetix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import androidx.fragment.app.FragmentManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import oblatec.audioeditor.dormetix.widget.EditDialogFragment;
import oblatec.audioeditor.dormetix.widget.ExportDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mp4parser.boxes.iso14496.part1.objectdescriptors.AudioSpecificConfig;
import org.mp4parser.boxes.iso14496.part1.objectdescriptors.DecoderConfigDescriptor;
import org.mp4parser.boxes.iso14496.part1.objectdescriptors.ESDescriptor;
import org.mp4parser.boxes.iso14496.part1.objectdescriptors.SLConfigDescriptor;
import org.mp4parser.boxes.iso14496.part12.HandlerBox;
import org.mp4parser.boxes.iso14496.part12.MediaBox;
import org.mp4parser.boxes.iso14496.part12.MediaInformationBox;
import org.mp4parser.boxes.iso14496.part12.MovieBox;
import org.mp4parser.boxes.iso14496.part12.SampleDescriptionBox;
import org.mp4parser.boxes.iso14496.part12.SampleSizeBox;
import org.mp4parser.boxes.iso14496.part12.SampleTableBox;
import org.mp4parser.boxes.iso14496.part12.SampleToChunkBox;
import org.mp4parser.boxes.iso14496.part12.StaticChunkOffsetBox;
import org.mp4parser.boxes.iso14496.part12.TrackBox;
import org.mp4parser.boxes.iso14496.part14.ESDescriptorBox;
import org.mp4parser.boxes.sampleentry.AudioSampleEntry;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExtractAudioTest {
    // Synthetic AAC frames: chunk 1 holds the first three, chunk 2 (after 4 other bytes) the rest.
    private static final byte[][] FRAMES = {{1, 2, 3}, {4, 5, 6, 7, 8}, new byte[300], {9}, {10, 11}};

    @Test
    public void extractsTrackOpensShareAndRenamesOnConflict() throws Exception {
        MainActivity activity = MainActivityTest.launch(true);
        // The handler type soun marks the track as audio.
        File video = writeMp4(activity, "soun");
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), activity.getString(R.string.app_name));

        pickVideo(activity, video);
        // exportDialog is only set once extraction has succeeded.
        waitFor(() -> activity.exportDialog != null);
        File aac = new File(dir, "clip.aac");
        assertAdtsFrames(aac);
        assertEquals("Audio Extracted Successfully.", activity.exportDialog.txtShareData.getText().toString());
        // The play card opens AudioShareActivity with the extracted file's absolute path.
        activity.exportDialog.cardPlay.performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(AudioShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(aac.getAbsolutePath(), share.getStringExtra("share_path"));

        // The same video again: the file exists (1006) and a rename dialog asks for a new name.
        ExportDialog first = activity.exportDialog;
        pickVideo(activity, video);
        FragmentManager fragments = activity.getSupportFragmentManager();
        waitFor(() -> fragments.findFragmentByTag("EditDialogFragment") != null);
        assertEquals(activity.getString(R.string.file_exists), ShadowToast.getTextOfLatestToast());
        EditDialogFragment rename = (EditDialogFragment) fragments.findFragmentByTag("EditDialogFragment");
        rename.nameEdit.setText("clip2");
        // Confirming reruns extraction, writing the output under the name clip2.
        rename.requireView().findViewById(R.id.btnEditConfirm).performClick();
        waitFor(() -> activity.exportDialog != first);
        assertAdtsFrames(new File(dir, "clip2.aac"));
    }

    @Test
    public void cancelledPickAndVideoWithoutSoundToast() throws Exception {
        MainActivity activity = MainActivityTest.launch(true);
        // 1000 is the request code of the video picker, and a cancelled pick only shows the
        // select_none_video toast.
        activity.onActivityResult(1000, Activity.RESULT_CANCELED, null);
        assertEquals(activity.getString(R.string.select_none_video), ShadowToast.getTextOfLatestToast());

        // With handler vide the only track is video, so no audio is found and a toast starting
        // with extract_fail follows.
        pickVideo(activity, writeMp4(activity, "vide"));
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith(activity.getString(R.string.extract_fail)));
    }

    /**
     * Taps the extract card and answers the picker it started with RESULT_OK and a file URI for
     * the video.
     */
    private static void pickVideo(MainActivity activity, File video) {
        activity.findViewById(R.id.extract_main).performClick();
        ShadowActivity shadow = shadowOf(activity);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
    }

    /**
     * Tries up to 500 rounds of 10 ms, idling the main looper each round so posted UI work runs.
     * The final assert makes a timeout fail the test.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Each frame behind a 7-byte ADTS header: AAC LC, 44.1 kHz, stereo, length with header. */
    private static void assertAdtsFrames(File aac) throws IOException {
        byte[] data = Files.readAllBytes(aac.toPath());
        int pos = 0;
        for (byte[] frame : FRAMES) {
            // The 13-bit frame length spans header bytes 3 to 5: the low 2 bits of byte 3, all of
            // byte 4, and the top 3 bits of byte 5. For the 300-byte frame, 307 = (0 << 11) | (38
            // << 3) | 3.
            int length = ((data[pos + 3] & 3) << 11) | ((data[pos + 4] & 0xFF) << 3) | ((data[pos + 5] & 0xFF) >> 5);
            // The first three header bytes are the same for every frame, because the profile,
            // sample rate and no-CRC setting never change.
            assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xF1, 0x50}, Arrays.copyOfRange(data, pos, pos + 3));
            assertEquals(frame.length + 7, length);
            assertArrayEquals(frame, Arrays.copyOfRange(data, pos + 7, pos + length));
            pos += length;
        }
        // The file holds exactly the five headered frames, so the 4 gap bytes between the chunks
        // must have been skipped.
        assertEquals(data.length, pos);
    }

    /** A movie box with one track of the given handler type, then the frames in an mdat box. */
    private static File writeMp4(Activity activity, String handler) throws IOException {
        // Object type 2, frequency index 4 and channel configuration 2 are what each ADTS header
        // must carry.
        AudioSpecificConfig asc = new AudioSpecificConfig();
        asc.setOriginalAudioObjectType(2);
        asc.setSamplingFrequencyIndex(4);
        asc.setChannelConfiguration(2);
        DecoderConfigDescriptor decoder = new DecoderConfigDescriptor();
        // 0x40 marks MPEG-4 audio and stream type 5 an audio stream, as set in the MPEG-4 ES
        // descriptor.
        decoder.setObjectTypeIndication(0x40);
        decoder.setStreamType(5);
        decoder.setAudioSpecificInfo(asc);
        ESDescriptor descriptor = new ESDescriptor();
        descriptor.setDecoderConfigDescriptor(decoder);
        SLConfigDescriptor sl = new SLConfigDescriptor();
        sl.setPredefined(2);
        descriptor.setSlConfigDescriptor(sl);
        ESDescriptorBox esds = new ESDescriptorBox();
        esds.setEsDescriptor(descriptor);
        AudioSampleEntry mp4a = new AudioSampleEntry("mp4a");
        mp4a.addBox(esds);
        SampleDescriptionBox stsd = new SampleDescriptionBox();
        stsd.addBox(mp4a);
        SampleSizeBox stsz = new SampleSizeBox();
        // Sizes are listed in frame order, which is how the extractor can split each chunk into
        // frames.
        stsz.setSampleSizes(Arrays.stream(FRAMES).mapToLong(f -> f.length).toArray());
        SampleToChunkBox stsc = new SampleToChunkBox();
        // Each entry is (first chunk, samples per chunk, description index): chunk 1 holds 3
        // samples, and chunks from 2 on hold 2.
        stsc.setEntries(Arrays.asList(new SampleToChunkBox.Entry(1, 3, 1), new SampleToChunkBox.Entry(2, 2, 1)));
        StaticChunkOffsetBox stco = new StaticChunkOffsetBox();
        // Two zero offsets are set first, so moov already has its final size when the real offsets
        // are computed. stco stores one 32-bit value per chunk, so replacing them does not change
        // that size.
        stco.setChunkOffsets(new long[2]);
        SampleTableBox stbl = new SampleTableBox();
        stbl.setBoxes(Arrays.asList(stsd, stsz, stsc, stco));
        MediaInformationBox minf = new MediaInformationBox();
        minf.addBox(stbl);
        HandlerBox hdlr = new HandlerBox();
        hdlr.setHandlerType(handler);
        MediaBox mdia = new MediaBox();
        mdia.setBoxes(Arrays.asList(hdlr, minf));
        TrackBox trak = new TrackBox();
        trak.addBox(mdia);
        MovieBox moov = new MovieBox();
        moov.addBox(trak);
        // Chunk 1 starts right after moov and the 8-byte mdat header. Chunk 2 starts after frames
        // 1 to 3 (3 + 5 + 300 bytes) plus the 4-byte gap, at first + 312.
        long first = moov.getSize() + 8;
        stco.setChunkOffsets(new long[]{first, first + 3 + 5 + 300 + 4});

        File video = new File(activity.getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            moov.getBox(out.getChannel());
            // The mdat header is a 4-byte big-endian size followed by the type. Its size is 256 +
            // 67 = 323, which equals 8 + 3 + 5 + 300 + 4 + 1 + 2.
            out.write(new byte[]{0, 0, 1, 67, 'm', 'd', 'a', 't'});
            for (int i = 0; i < FRAMES.length; i++) {
                // The 4 zero bytes go only before frame 4, between chunk 1 and chunk 2, which
                // matches the second offset.
                out.write(i == 3 ? new byte[4] : new byte[0]);
                out.write(FRAMES[i]);
            }
        }
        return video;
    }
}
