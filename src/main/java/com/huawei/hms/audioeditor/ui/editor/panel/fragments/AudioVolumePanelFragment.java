/*
 * Volume panel with one slider that sets either the selected audio asset's volume or, when the
 * arguments carry isGlobal, the device's music stream volume. In asset mode the slider runs from 0
 * to 200 and maps to a volume factor in two linear pieces: progress × 0.01 up to 100, and progress
 * / 20 above that. In global mode initData replaces the range with the music stream's own maximum
 * and sets the stream at once. The progress listener only records the value. Confirm applies it,
 * refreshes the editor when a host and callback exist, and returns to the edit menu.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.common.utils.AudioSeekBar;
import com.huawei.hms.audioeditor.ui.common.utils.DigitalLocal;
import com.huawei.hms.audioeditor.ui.tracks.EffectSharedViewModel;

import securelog.SecureLogger;

import java.text.NumberFormat;

public class AudioVolumePanelFragment extends BaseFragment {
    private static final String TAG = AudioVolumePanelFragment.class.getSimpleName();

    /**
     * Starts at 100, which confirm turns into a volume factor of 1.0.
     */
    private int volumeProgress = 100;

    private TextView titleView;
    private AudioSeekBar volumeSeekBar;
    private TextView startLabel;
    private TextView endLabel;
    private ImageView cancelButton;
    private ImageView confirmButton;
    /**
     * Set from the isGlobal argument in initData; it stays false when there are no arguments.
     */
    public boolean isGlobalVolume = false;

    public EffectSharedViewModel editorViewModel;
    private AudioManager audioManager;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_volume_panel;
    }

    @Override
    public void initData() {
        titleView.setText(R.string.volume);
        Bundle arguments = getArguments();
        if (arguments != null) {
            isGlobalVolume = arguments.getBoolean("isGlobal");
        }
        // Asset mode converts the current factor back into slider units, with int truncation. A
        // factor of 0.5 becomes 0.5 / 0.01 = 50, a factor of 3.0 becomes 3.0 × 20 = 60, and 1.0
        // takes the lower branch. With no audio asset selected the factor is 0, so the slider
        // shows 0.
        if (!isGlobalVolume) {
            float currentVolume = getCurrentVolume();
            if (currentVolume > 1.0f) {
                volumeProgress = (int)(currentVolume * 20);
            } else {
                volumeProgress = (int)(currentVolume / 0.01f);
            }
            SmartLog.d(TAG + hashCode(), "initData mProgress is " + volumeProgress);
        } else {
            // In global mode the slider shows the music stream level, and its max and end label
            // are replaced here, overriding the 200 set in initViewModels and initViews.
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            volumeProgress = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            volumeSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            endLabel.setText(NumberFormat.getInstance().format(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)));
            // Writing back the level just read means that opening the panel in global mode already
            // calls setStreamVolume, using the flags chosen in setSystemVolume.
            setSystemVolume(volumeProgress);
        }
        volumeSeekBar.setProgress(volumeProgress);
        // The spoken description carries the locale-formatted progress plus a touch hint, and the
        // progress listener keeps it up to date.
        volumeSeekBar.setContentDescription(String.format(context.getResources().getString(R.string.volum_speak), DigitalLocal.format(volumeProgress), (context.getResources().getString(R.string.control_single_touch_finger))));
    }

    /**
     * Returns the selected asset's volume factor when it is an audio asset, otherwise 0.
     */
    public float getCurrentVolume() {
        HAEAsset haeAsset = editorViewModel.getSelectedAsset();
        if (haeAsset != null && haeAsset.getType() == HAEAsset.HAEAssetType.AUDIO) {
            HAEAudioAsset haeAudio = (HAEAudioAsset) haeAsset;
            return haeAudio.getVolume();
        }
        return 0;
    }

    @Override
    public void setupListeners() {
        // Records the value and refreshes the spoken description; nothing reaches the asset or the
        // stream until confirm.
        volumeSeekBar.setOnProgressChangeListener(progress -> {
            volumeProgress = progress;
            volumeSeekBar.setContentDescription(String.format(context.getResources().getString(R.string.volum_speak), DigitalLocal.format(volumeProgress), context.getResources().getString(R.string.control_single_touch_finger)));
        });
        confirmButton.setOnClickListener(this::onConfirmClick);
        cancelButton.setOnClickListener(this::onCancelClick);
    }

    /**
     * Needs audioManager, which only the global branch of initData assigns. The flags ask the
     * system to play its feedback sound and to drop any queued or playing sound or vibration.
     */
    public void setSystemVolume(int volume) {
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_PLAY_SOUND | AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
    }

    @Override
    public void initViewModels() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            arguments = new Bundle();
        }
        try {
            arguments.getInt("audio_main", 0);
        } catch (Exception e) {
            SecureLogger.error("SafeBundle", "getInt exception: " + e.getMessage(), true);
        }

        editorViewModel = new ViewModelProvider(activity, factory).get(EffectSharedViewModel.class);
        // Progress 0 here is replaced by volumeProgress at the end of initData.
        volumeSeekBar.setMax(200);
        volumeSeekBar.setProgress(0);
    }

    @Override
    public void initViews(View view) {
        confirmButton = view.findViewById(R.id.iv_panel_sure);
        titleView = view.findViewById(R.id.tv_panel_nav_title);

        volumeSeekBar = view.findViewById(R.id.audio_volume_seek_bar_audio_volume);
        // A scale of -1 mirrors the drawn bar for right-to-left layouts; 1 restores normal
        // drawing.
        if (com.huawei.hms.audioeditor.ui.tracks.AudioTimeUtils.isRtl()) {
            volumeSeekBar.setScaleX(-1);
        } else {
            volumeSeekBar.setScaleX(1);
        }
        cancelButton = view.findViewById(R.id.iv_panel_cancel);

        startLabel = view.findViewById(R.id.tv_seek_start);
        endLabel = view.findViewById(R.id.tv_seek_end);

        // Both labels are formatted for the current locale, and endLabel shows the asset-mode
        // maximum of 200.
        startLabel.setText(NumberFormat.getInstance().format(0));
        endLabel.setText(NumberFormat.getInstance().format(200));
    }

    private void onConfirmClick(View view) {
        // Worked values: progress 80 gives 0.8, 100 gives 1.0, 150 gives 150 / 20 = 7.5, and 200
        // gives 10.0.
        float progress = 1;
        if (volumeProgress > 100) {
            progress = volumeProgress / 20f;
        } else {
            progress = volumeProgress * 0.01f;
        }
        // Global mode sends the raw slider value as the stream level; the factor computed above is
        // used only in asset mode.
        if (isGlobalVolume) {
            setSystemVolume(volumeProgress);
        } else {
            HAEAsset haeAsset = editorViewModel.getSelectedAsset();
            // The type check and instanceof both guard the cast. The boolean from setVolume is
            // only logged, and the asset is then reselected by its UUID.
            if (haeAsset != null && haeAsset.getType() == HAEAsset.HAEAssetType.AUDIO && haeAsset instanceof HAEAudioAsset) {
                HAEAudioAsset haeAudio = (HAEAudioAsset) haeAsset;
                boolean volume = haeAudio.setVolume(progress);
                SmartLog.w(TAG, "change volume : " + volume);
                editorViewModel.selectAsset(haeAsset.getUuid());
            }
        }
        // The editor refresh is skipped when either editorHost or editorCallback is null, but
        // navigation happens either way.
        if (editorHost != null && editorCallback != null) {
            refreshEditor(editorViewModel);
        }
        navigateBackToMenu();
    }

    private void onCancelClick(View view) {
        navController.navigate(R.id.audioEditMenuFragment, null);
    }

    /**
     * Also used as the final step of confirm.
     */
    public void navigateBackToMenu() {
        navController.navigate(R.id.audioEditMenuFragment, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On reshow, setup reruns in order: view model and the 0–200 range, then values (which may
        // override the range in global mode), then listeners. Hiding detaches the progress
        // listener, so slider changes are no longer recorded while hidden.
        if (!hidden) {
            initViewModels();
            initData();
            setupListeners();
        } else {
            volumeSeekBar.setOnProgressChangeListener(null);
        }
    }
}
