/*
 * These Robolectric tests drive the editor activity end to end. They launch it through
 * HAEUIManager with a menu set and an export directory, feed it WAV clips written into a temporary
 * folder, and press its views. They then decode the exported file with AudioCodec and check
 * individual samples. The export callback that launch installs stores its result in fields that
 * exportAndWait polls, so a test must launch before it exports. The main looper is idled after
 * each interaction so that posted UI work has run before any assertion.
 */
package com.huawei.hms.audioeditor.ui.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.sdk.util.AudioCodec;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.api.AudioEditorLaunchOption;
import com.huawei.hms.audioeditor.ui.api.AudioExportCallBack;
import com.huawei.hms.audioeditor.ui.api.AudioInfo;
import com.huawei.hms.audioeditor.ui.api.HAEUIManager;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.BaseWaveTrackView;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.TrackViewFrameLayout;
import com.huawei.hms.audioeditor.ui.tracks.EffectSharedViewModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AudioEditorActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Export directory under the temporary root; nothing here creates it, so launch's directory
     * check relies on the launch call to make it.
     */
    private File exportDir;
    /**
     * Stays null until the export callback reports success; exportAndWait stops polling as soon as
     * it is set.
     */
    private String exported;
    /**
     * Stays 0 until the callback reports a failure; any nonzero value also ends exportAndWait's
     * polling.
     */
    private int failCode;

    @Before
    public void setUp() {
        exportDir = new File(tmp.getRoot(), "Music/export");
    }

    /** 0.5 s of 44.1 kHz mono at a constant level. */
    private String wav(String name, short level) throws Exception {
        // 44100 bytes of 16-bit samples make 22050 frames, which is 0.5 s at 44100 Hz mono.
        byte[] data = new byte[44100];
        for (int i = 0; i < data.length; i += 2) {
            // Each sample is written little-endian, low byte first; for level 8000 that gives
            // bytes 64 and 31.
            data[i] = (byte) level;
            data[i + 1] = (byte) (level >> 8);
        }
        File file = new File(tmp.getRoot(), name);
        AudioCodec.encode(new AudioCodec.Pcm(data, 44100, 1), file.getPath());
        return file.getPath();
    }

    private AudioEditorActivity launch(ArrayList<String> files) throws Exception {
        // A plain host activity does the launching, so the intent the editor would be started with
        // can be read from its shadow.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        HAEUIManager.getInstance().setCallback(new AudioExportCallBack() {
            @Override
            public void onAudioExportSuccess(AudioInfo audioInfo) {
                exported = audioInfo.getAudioPath();
            }

            @Override
            public void onAudioExportFailed(int code) {
                failCode = code;
            }
        });
        // Codes 100 to 103 fill the top menu and the nine codes fill the second menu, in the order
        // given; the menu test pairs each code with the panel it opens.
        HAEUIManager.getInstance().launchEditorActivity(from, new AudioEditorLaunchOption.Builder()
                .setCustomMenuList(new ArrayList<>(Arrays.asList(100, 101, 102, 103)))
                .setSecondMenuList(new ArrayList<>(Arrays.asList(200, 201, 202, 204, 206, 211, 205, 203, 207)))
                .setFilePaths(files).setExportPath(exportDir.getPath()).build());
        // Robolectric only records the start request, so the editor is built by hand from the
        // captured intent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue(exportDir.isDirectory());
        AudioEditorActivity activity = Robolectric.buildActivity(AudioEditorActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void exportAndWait(AudioEditorActivity activity) throws Exception {
        activity.findViewById(R.id.tv_editor_export).performClick();
        // Polls for at most 500 × 20 ms, about 10 s, and does not fail by itself; callers assert
        // on exported or failCode afterwards. Idling between sleeps delivers callbacks that the
        // export posts to the main thread.
        for (int i = 0; i < 500 && exported == null && failCode == 0; i++) {
            Thread.sleep(20);
            idle();
        }
    }

    private static short sample(byte[] pcm, int index) {
        // Rebuilds a little-endian 16-bit sample. The low byte is masked to stop sign extension,
        // while the shifted high byte keeps the sign. With interleaved stereo, index 2n is frame
        // n's left channel and 2n+1 its right.
        return (short) ((pcm[2 * index] & 0xff) | pcm[2 * index + 1] << 8);
    }

    @Test
    public void pickedAudioBecomesClipTapSelectsItAndExportAppliesVolumeAndFade() throws Exception {
        // No files are passed, so the track starts empty and the pick result below adds the only
        // clip.
        AudioEditorActivity activity = launch(new ArrayList<>());
        activity.findViewById(R.id.ll_top_menu).findViewWithTag(100).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.huawei.hms.audioeditor.chooseaudio", pick.intent.getAction());
        Intent result = new Intent().putExtra("audio_path_list", new ArrayList<>(Arrays.asList(wav("a.wav", (short) 8000))));
        // Delivers the picker result with code 200 and the chosen path under the list extra that
        // the activity reads.
        shadowOf(activity).receiveResult(pick.intent, 200, result);
        idle();

        ViewGroup row = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.ll_track_rows)).getChildAt(0);
        BaseWaveTrackView clip = (BaseWaveTrackView) row.getChildAt(0);
        // 500 ms matches the 0.5 s written by wav.
        assertEquals(500, clip.getDuration());
        clip.performClick();
        idle();
        // Clicking the clip view makes its asset the view model's selection, which the matching
        // UUID confirms.
        HAEAudioAsset asset = (HAEAudioAsset) activity.viewModel.getSelectedAsset();
        assertEquals(clip.getUuid(), asset.getUuid());
        // The row's accessibility helper describes the clip as selected.
        TrackViewFrameLayout newRow = (TrackViewFrameLayout) ((ViewGroup) activity.findViewById(R.id.ll_track_rows)).getChildAt(0);
        String spoken = newRow.accessibilityHelper.getAccessibilityNodeProvider(newRow)
                .createAccessibilityNodeInfo(0).getContentDescription().toString();
        assertTrue(spoken, spoken.startsWith("Selected") && spoken.contains("a.wav"));

        // Volume 0.5 with a 100 ms fade-in and no fade-out: the checks below expect 0 at frame 0,
        // since the fade starts silent. Frame 11025 (250 ms at 44.1 kHz) is past the fade and
        // reads 8000 × 0.5 = 4000 on both channels. Frame 2205 (50 ms, half the fade) reads about
        // 2000.
        asset.setVolume(0.5f);
        activity.viewModel.setFadeInOut(100, 0);
        exportAndWait(activity);
        assertNotNull(exported);
        assertEquals(exportDir.getPath(), new File(exported).getParent());
        AudioCodec.Pcm out = AudioCodec.decode(exported);
        // The mono source comes out as two channels.
        assertEquals(2, out.channels);
        assertEquals(500, out.durationMs());
        assertEquals(0, sample(out.data, 0));
        assertEquals(4000, sample(out.data, 2 * 11025));
        assertEquals(4000, sample(out.data, 2 * 11025 + 1));
        assertTrue(Math.abs(sample(out.data, 2 * 2205) - 2000) < 10);
    }

    @Test
    public void eachMenuEntryOpensItsPanelAndPanelsReturnToMenu() throws Exception {
        // Launches with one clip so that panels which need a clip have something to act on.
        AudioEditorActivity activity = launch(new ArrayList<>(Arrays.asList(wav("b.wav", (short) 100))));
        NavController nav = NavHostFragment.findNavController(
                activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_editor));
        View secondMenu = activity.findViewById(R.id.ll_second_menu);
        // The second-menu entry 202 first shows the edit menu fragment rather than a panel, as the
        // next assert requires.
        secondMenu.findViewWithTag(202).performClick();
        idle();
        assertEquals(R.id.audioEditMenuFragment, nav.getCurrentDestination().getId());
        // Selects the only clip, since the panels opened below act on the selection.
        activity.viewModel.selectAsset(activity.viewModel.getAudioAssets().get(0).getUuid());
        int[][] entries = {{101, R.id.audioMaterialPanelFragment}, {102, R.id.audioRecorderPanelFragment},
            {103, R.id.audioTextToSpeechPanelFragment}, {200, R.id.audioEffectFragment},
            {201, R.id.audioFadeInOutPanelFragment}, {202, R.id.audioVolumePanelFragment},
            {203, R.id.audioVolumeSpeedPanelFragment}, {204, R.id.audioBalancePanelFragment},
            {205, R.id.audioSeparationPanelFragment}, {206, R.id.audioCopyPanelFragment},
            {207, R.id.audioVoiceChangeFragment}, {211, R.id.audioReduceNoisePanelFragment}};
        for (int[] entry : entries) {
            // The tag is looked up inside the nav host's current view, so every iteration must
            // start from the menu destination.
            View menu = activity.findViewById(R.id.nav_host_editor).findViewWithTag(entry[0]);
            menu.performClick();
            idle();
            assertEquals("menu " + entry[0], entry[1], nav.getCurrentDestination().getId());
            // Returns to the menu before the next entry; without this the next tag lookup would
            // search the panel just opened.
            nav.navigate(R.id.audioEditMenuFragment, null);
            idle();
        }
        // Looked up again because the menu views may have been rebuilt by the navigation above.
        secondMenu = activity.findViewById(R.id.ll_second_menu);
        secondMenu.findViewWithTag(202).performClick();
        idle();
        // Cancel leaves the panel and returns to the menu destination, as the following assert
        // requires.
        activity.findViewById(R.id.iv_panel_cancel).performClick();
        idle();
        assertEquals(R.id.audioEditMenuFragment, nav.getCurrentDestination().getId());
        // Each return popped back to the menu, so back leaves the editor.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exportWithoutClipsFailsAndSpeedShortensTheClip() throws Exception {
        // With no clips, export must fail with EXPORT_FAIL_NO_AUDIO.
        AudioEditorActivity activity = launch(new ArrayList<>());
        exportAndWait(activity);
        assertEquals(HAEUIManager.EXPORT_FAIL_NO_AUDIO, failCode);
        // Reset is needed because exportAndWait stops on any nonzero failCode, so the second
        // export would otherwise not be waited for.
        failCode = 0;
        activity.viewModel.addSoundEffect("c", wav("c.wav", (short) 1000), true);
        // c.wav lasts 500 ms; at speed 2 it should export at about 250 ms, hence the 200 to 300 ms
        // window.
        assertTrue(activity.viewModel.setSpeedAndPitch(2f, 1f));
        exportAndWait(activity);
        long ms = AudioCodec.decode(exported).durationMs();
        assertTrue("exported " + ms, ms > 200 && ms < 300);
    }

    @Test
    public void sharedModelRules() throws Exception {
        // A model built without an activity tests its rules alone.
        EffectSharedViewModel model = new EffectSharedViewModel();
        // Fails while the model holds no clip.
        assertFalse(model.setSpeedAndPitch(1.5f, 1f));
        // A path to a file that does not exist is rejected.
        assertFalse(model.addSoundEffect("bad", new File(tmp.getRoot(), "missing.wav").getPath(), true));
        // Adding succeeds and makes the new clip the selection, which the next line reads.
        assertTrue(model.addSoundEffect("d", wav("d.wav", (short) 1), true));
        HAEAudioAsset first = (HAEAudioAsset) model.getSelectedAsset();
        // Speed 0.2 and pitch 6 each fall outside what the model accepts, so both calls fail and
        // change nothing.
        assertFalse(model.setSpeedAndPitch(0.2f, 1f));
        assertFalse(model.setSpeedAndPitch(1f, 6f));
        assertTrue(model.setSpeedAndPitch(2f, 1.5f));
        // 500 ms at speed 2 gives 250 ms.
        assertEquals(250, first.getDuration());
        model.setFadeInOut(5000, 100);
        // A 5000 ms fade-in is capped at the clip's 250 ms length.
        assertEquals(250, first.fadeInTime);
    }
}
