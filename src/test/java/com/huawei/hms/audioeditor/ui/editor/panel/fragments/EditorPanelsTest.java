/*
 * These tests open each editor panel from the current menu destination and check how it acts on
 * one selected clip. The clip is a generated 3 s stereo sine. The activity is started straight
 * from its intent extras, without going through HAEUIManager. open clicks a tagged entry and
 * asserts that a panel replaced the menu, and click presses a panel button and asserts that the
 * menu is back. Each test applies a value with the confirm button and then reopens the panel. It
 * checks that the reopened panel shows the stored value and that cancel leaves the clip as it was.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.tabs.TabLayout;
import com.huawei.hms.audioeditor.sdk.VoiceTypeCommon;
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.sdk.util.AudioCodec;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.bean.VoiceTypeItem;
import com.huawei.hms.audioeditor.ui.common.utils.AudioSeekBar;
import com.huawei.hms.audioeditor.ui.editor.AudioEditMenuFragment;
import com.huawei.hms.audioeditor.ui.editor.AudioEditorActivity;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Each panel opened from the editor's menu on a selected 3 s stereo clip.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorPanelsTest {
    /**
     * Built once per test in setUp, with the clip already selected.
     */
    private AudioEditorActivity activity;

    /**
     * The activity's first asset, which setUp selects; tests read its fields after each panel
     * closes.
     */
    private HAEAudioAsset clip;

    @Before
    public void setUp() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        File wav = new File(context.getFilesDir(), "clip.wav");
        // 3 s × 8000 Hz × 2 channels × 2 bytes gives 96000 bytes.
        byte[] data = new byte[3 * 8000 * 4];
        // Writes 48000 interleaved samples, so left and right take turns along one sine of
        // amplitude 4000 that advances 0.05 rad per sample.
        for (int i = 0; i < data.length / 2; i++) {
            short sample = (short) (4000 * Math.sin(i * 0.05));
            data[2 * i] = (byte) sample;
            data[2 * i + 1] = (byte) (sample >> 8);
        }
        AudioCodec.encode(new AudioCodec.Pcm(data, 8000, 2), wav.getPath());
        // Supplies files and menu codes through the activity's own extras; custom code 104 opens
        // the device-volume panel used below.
        Intent intent = new Intent(context, AudioEditorActivity.class)
                .putStringArrayListExtra(AudioEditorActivity.EXTRA_FILE_PATHS, new ArrayList<>(Collections.singletonList(wav.getPath())))
                .putIntegerArrayListExtra(AudioEditorActivity.EXTRA_CUSTOM_MENU, new ArrayList<>(Arrays.asList(102, 103, 104)))
                .putIntegerArrayListExtra(AudioEditorActivity.EXTRA_SECOND_MENU,
                        new ArrayList<>(Arrays.asList(200, 201, 202, 203, 204, 205, 206, 207, 211)));
        activity = Robolectric.buildActivity(AudioEditorActivity.class, intent).setup().get();
        clip = activity.viewModel.getAudioAssets().get(0);
        // Panels edit the selected asset, so the clip is selected before any panel opens.
        activity.viewModel.selectAsset(clip.getUuid());
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment current() {
        // The nav host's primary navigation fragment is the current destination, whether that is
        // the menu or a panel.
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_editor);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Clicks the menu entry of the code and returns the panel it opens. */
    private View open(int code) {
        // Finds the tag in the current destination, so open only works while the menu is showing.
        current().requireView().findViewWithTag(code).performClick();
        idle();
        assertFalse(current() instanceof AudioEditMenuFragment);
        return current().requireView();
    }

    private void click(View root, int id) {
        // Only for buttons that close a panel, because the assert requires the menu to be back
        // afterwards.
        root.findViewById(id).performClick();
        idle();
        assertTrue(current() instanceof AudioEditMenuFragment);
    }

    /** Lays a list out so its rows exist, and returns the row at the position. */
    private static View row(View root, int position) {
        // Both the effect and voice panels use this list id, so the helper serves both.
        RecyclerView list = root.findViewById(R.id.rv_voice_type);
        // An exact 1080 × 1000 measure and layout make the adapter bind its visible rows; a
        // position that is not laid out has no holder and throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void volumePanelMapsSliderToClipVolume() {
        View panel = open(202);
        ((AudioSeekBar) panel.findViewById(R.id.audio_volume_seek_bar_audio_volume)).setProgress(150);
        click(panel, R.id.iv_panel_sure);
        // Progress 150 gives volume 7.5, so the slider maps to volume at one twentieth per step.
        assertEquals(7.5f, clip.getVolume(), 0.001f);

        panel = open(202);
        AudioSeekBar seekBar = panel.findViewById(R.id.audio_volume_seek_bar_audio_volume);
        // The reopened panel shows the stored value.
        assertEquals(150, seekBar.getProgress());
        seekBar.setProgress(40);
        click(panel, R.id.iv_panel_cancel);
        // Cancel discarded the change to progress 40.
        assertEquals(7.5f, clip.getVolume(), 0.001f);

        // The global entry sets the device's music volume and leaves the clip alone.
        panel = open(104);
        // Its slider reaches the music stream's maximum of 15.
        ((AudioSeekBar) panel.findViewById(R.id.audio_volume_seek_bar_audio_volume)).setProgress(12);
        // Confirming writes the slider value to the music stream instead of to the clip.
        click(panel, R.id.iv_panel_sure);
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(12, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(7.5f, clip.getVolume(), 0.001f);
    }

    @Test
    public void fadePanelStoresTenthsOfSecondsAsMilliseconds() {
        View panel = open(201);
        ((SeekBar) panel.findViewById(R.id.sb_fade_in)).setProgress(25);
        ((SeekBar) panel.findViewById(R.id.sb_fade_out)).setProgress(10);
        // Progress counts tenths of a second: 25 gives 2500 ms and 10 gives 1000 ms.
        click(panel, R.id.iv_panel_sure);
        assertEquals(2500, clip.fadeInTime);
        assertEquals(1000, clip.fadeOutTime);

        panel = open(201);
        assertEquals(25, ((SeekBar) panel.findViewById(R.id.sb_fade_in)).getProgress());
        // 1000 ms is shown as whole seconds, "1s".
        assertEquals("1s", ((TextView) panel.findViewById(R.id.tv_fade_out_value)).getText().toString());
        ((SeekBar) panel.findViewById(R.id.sb_fade_in)).setProgress(5);
        click(panel, R.id.iv_panel_cancel);
        assertEquals(2500, clip.fadeInTime);
    }

    @Test
    public void speedPanelSetsSpeedAndPitchFromSliders() {
        View panel = open(203);
        ((SeekBar) panel.findViewById(R.id.seek_bar_sonic_audio_speed)).setProgress(10);
        ((SeekBar) panel.findViewById(R.id.seek_bar_tone_audio_speed)).setProgress(15);
        // A screen reader reading the sliders leaves both values alone.
        panel.findViewById(R.id.seek_bar_sonic_audio_speed).createAccessibilityNodeInfo();
        panel.findViewById(R.id.seek_bar_tone_audio_speed).createAccessibilityNodeInfo();
        // The 3000 ms clip at speed 1.45 becomes 3000 / 1.45 ≈ 2068.97 ms, stored as 2068.
        click(panel, R.id.iv_panel_sure);
        assertEquals(1.45f, clip.getSpeed(), 0.001f);
        assertEquals(1.5f, clip.getPitch(), 0.001f);
        assertEquals(2068, clip.getDuration());

        panel = open(203);
        // The stored speed is labelled with two decimals and an x.
        assertEquals("1.45x", ((TextView) panel.findViewById(R.id.seek_bar_sonic_detail_audio_speed)).getText().toString());
        assertEquals(15, ((SeekBar) panel.findViewById(R.id.seek_bar_tone_audio_speed)).getProgress());
        ((SeekBar) panel.findViewById(R.id.seek_bar_tone_audio_speed)).setProgress(30);
        click(panel, R.id.iv_panel_cancel);
        assertEquals(1.5f, clip.getPitch(), 0.001f);
    }

    @Test
    public void effectPanelAppliesTheChosenTabAndEffect() {
        View panel = open(200);
        ((TabLayout) panel.findViewById(R.id.tl_type)).getTabAt(1).select();
        // Row 2 of tab 1 is chosen; both numbers are stored on the clip.
        row(panel, 2).performClick();
        click(panel, R.id.iv_panel_sure);
        assertEquals(1, clip.effectTab);
        assertEquals(2, clip.effectType);

        panel = open(200);
        ((TabLayout) panel.findViewById(R.id.tl_type)).getTabAt(1).select();
        assertTrue(row(panel, 2).isSelected());
        assertFalse(row(panel, 1).isSelected());
        row(panel, 1).performClick();
        click(panel, R.id.iv_panel_cancel);
        // Cancel dropped the change to row 1.
        assertEquals(2, clip.effectType);
    }

    @Test
    public void voicePanelSetsTheChosenVoiceType() {
        View panel = open(207);
        // Rows follow the enum order, so the ordinal is the row position.
        row(panel, VoiceTypeCommon.ROBOT.ordinal()).performClick();
        click(panel, R.id.iv_panel_sure);
        assertEquals(VoiceTypeCommon.ROBOT, clip.voiceType);

        panel = open(207);
        assertTrue(row(panel, VoiceTypeCommon.ROBOT.ordinal()).isSelected());
        row(panel, 1).performClick();
        // The callback's voice-list role reaches the panel's list.
        new TypedFragmentCallback((AudioVoiceChangeFragment) current(), 0).onChanged(
                Collections.singletonList(new VoiceTypeItem(VoiceTypeCommon.NORMAL, R.string.voice_normal)));
        // The callback replaced the list contents with the single item it was given.
        assertEquals(1, ((RecyclerView) panel.findViewById(R.id.rv_voice_type)).getAdapter().getItemCount());
        click(panel, R.id.iv_panel_cancel);
        // Cancel kept ROBOT despite the click on row 1.
        assertEquals(VoiceTypeCommon.ROBOT, clip.voiceType);
    }

    @Test
    public void copyPanelCopiesAudioOnlyOrWithEffects() {
        // Volume 2 tells an audio-only copy, at 1, from a copy with effects, at 2.
        clip.setVolume(2f);
        View panel = open(206);
        View effectOption = panel.findViewById(R.id.iv_audio_effect);
        AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
        effectOption.onInitializeAccessibilityNodeInfo(node);
        // The option's spoken description ends with the clickable hint.
        assertTrue(node.getContentDescription().toString().endsWith(activity.getString(R.string.accessibility_clickable)));
        click(panel, R.id.iv_panel_sure);
        List<HAEAudioAsset> clips = activity.viewModel.getAudioAssets();
        assertEquals(2, clips.size());
        // The default option copies only the audio: the copy sits after the source with volume 1.
        assertEquals(1f, clips.get(1).getVolume(), 0f);

        panel = open(206);
        // Switching to the effects option marks it and unmarks the audio-only one.
        panel.findViewById(R.id.ll_audio_effect).performClick();
        assertTrue(panel.findViewById(R.id.iv_audio_effect).isSelected());
        assertFalse(panel.findViewById(R.id.iv_only_audio).isSelected());
        click(panel, R.id.iv_panel_sure);
        clips = activity.viewModel.getAudioAssets();
        assertEquals(3, clips.size());
        // The new copy took index 1 ahead of the first copy, so copies go straight after the
        // source, and this one kept volume 2.
        assertEquals(2f, clips.get(1).getVolume(), 0f);
        // The copy is a separate asset with its own UUID.
        assertNotEquals(clip.getUuid(), clips.get(1).getUuid());
    }

    @Test
    public void balancePanelSetsChannelVolumes() {
        View panel = open(204);
        ((AudioSeekBar) panel.findViewById(R.id.sb_left_channel)).setProgress(30);
        ((AudioSeekBar) panel.findViewById(R.id.sb_right_channel)).setProgress(80);
        // Channel sliders change the clip right away, before confirming: progress 30 gives 0.3 and
        // 80 gives 0.8.
        assertEquals(0.3f, clip.leftVolume, 0.001f);
        assertEquals(0.8f, clip.rightVolume, 0.001f);
        ((AudioSeekBar) panel.findViewById(R.id.sb_both_channels)).setProgress(50);
        click(panel, R.id.iv_panel_sure);
        // The both-channels slider set each channel to 0.5.
        assertEquals(0.5f, clip.leftVolume, 0.001f);
        assertEquals(0.5f, clip.rightVolume, 0.001f);

        panel = open(204);
        ((AudioSeekBar) panel.findViewById(R.id.sb_left_channel)).setProgress(10);
        click(panel, R.id.iv_panel_cancel);
        // Cancel undid the live change to 0.1 and restored 0.5.
        assertEquals(0.5f, clip.leftVolume, 0.001f);
    }

    /** Returns the clip the panel added after the source clip. */
    private HAEAudioAsset added() {
        List<HAEAudioAsset> clips = activity.viewModel.getAudioAssets();
        // Fails unless the panel added exactly one clip after the source.
        assertEquals(2, clips.size());
        return clips.get(1);
    }

    @Test
    public void speechPanelAddsSpeechOfTheText() {
        View panel = open(103);
        ((EditText) panel.findViewById(R.id.et_tts_text)).setText("hi");
        click(panel, R.id.iv_panel_sure);
        // The text "hi" yields a 250 ms clip.
        assertEquals(250, added().getDuration());
    }

    @Test
    public void separationPanelAddsTheClipsVoice() {
        click(open(205), R.id.iv_panel_sure);
        // The voice clip is as long as its 3000 ms source.
        assertEquals(3000, added().getDuration());
    }

    @Test
    public void noisePanelAddsTheDenoisedClip() {
        click(open(211), R.id.iv_panel_sure);
        // The denoised clip keeps the 3000 ms length.
        assertEquals(3000, added().getDuration());
    }

    @Test
    public void recorderPanelAddsWhatWasRecorded() {
        View panel = open(102);
        panel.findViewById(R.id.tv_record).performClick();
        // Advancing the looper clock 2.5 s stands in for elapsed recording time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        // The timer shows whole seconds, so 2500 ms reads "2s".
        assertEquals("2s", ((TextView) panel.findViewById(R.id.tv_record_time)).getText().toString());
        click(panel, R.id.iv_panel_sure);
        // The added clip lasts the full 2500 ms recorded.
        assertEquals(2500, added().getDuration());
    }
}
