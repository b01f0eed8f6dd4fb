/*
 * Speed-and-pitch panel for the selected audio asset. Two sliders set a playback speed and a
 * pitch, and confirm passes both to EffectSharedViewModel.setSpeedAndPitch, committing on success
 * or showing a failure toast. initData reads the asset's current values, using 1 when no audio
 * asset is selected, and turns them into slider positions. The slider listeners turn positions
 * back into values and keep the speed and pitch fields and their labels in step. Speed converts
 * through AudioTimeUtils.toProgress and toValue with pitchScale and a 0.5 offset, while pitch is
 * simply progress / 10.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.common.listener.OnClickRepeatedListener;
import com.huawei.hms.audioeditor.ui.common.utils.DensityUtil;
import com.huawei.hms.audioeditor.ui.common.utils.DigitalLocal;
import com.huawei.hms.audioeditor.ui.common.utils.ToastUtil;
import com.huawei.hms.audioeditor.ui.tracks.AudioTimeUtils;
import com.huawei.hms.audioeditor.ui.tracks.EffectSharedViewModel;

public class AudioVolumeSpeedPanelFragment extends BaseFragment {
    private TextView titleView;
    private TextView speedValueView;
    private SeekBar speedSeekBar;
    private TextView pitchValueView;
    private SeekBar pitchSeekBar;
    private ImageView cancelButton;
    private ImageView confirmButton;
    /**
     * The values confirm applies. Both start at 1, and initData and the slider listeners overwrite
     * them.
     */
    private float speed = 1f;
    private float pitch = 1f;

    public EffectSharedViewModel editorViewModel;

    /**
     * Scale used by every speed conversion; AudioTimeUtils.toProgress computes it once from 9.5
     * and 100.
     */
    private static final float pitchScale = com.huawei.hms.audioeditor.ui.tracks.AudioTimeUtils.toProgress(9.5f, 100f);

    @Override
    public int getLayoutId() {

        return R.layout.fragment_audio_volume_speed_panel;
    }

    @Override
    public void initData() {
        titleView.setText(requireContext().getResources().getString(R.string.sonic_pitch));
        // Falls back to 1 when nothing is selected or the selection is not audio.
        HAEAsset haeAsset = editorViewModel.getSelectedAsset();
        if (haeAsset != null && haeAsset.getType() == HAEAsset.HAEAssetType.AUDIO) {
            HAEAudioAsset haeAudio = (HAEAudioAsset) haeAsset;
            speed = haeAudio.getSpeed();
        } else {
            speed = 1f;
        }

        // In right-to-left layouts the multiplier mark comes before the number, giving x1.5
        // instead of 1.5x.
        if (com.huawei.hms.audioeditor.ui.tracks.AudioTimeUtils.isRtl()) {
            speedValueView.setText("x"+ DigitalLocal.format((double) speed));
        } else {
            speedValueView.setText(DigitalLocal.format((double) speed) + "x");
        }

        // The plural quantity is the speed truncated to an int, so 1.5 selects the form for 1,
        // while the formatted 1.5 fills the text.
        String description = getContext().getResources().getQuantityString(R.plurals.show_times, (int)speed, DigitalLocal.format(speed));
        speedValueView.setContentDescription(description);

        float position = 0f;
        final float min = com.huawei.hms.audioeditor.ui.tracks.AudioTimeUtils.toProgress(0.5f, pitchScale);
        // The slider position is toProgress of the speed minus the 0.5 offset, and pitchToProgress
        // later adds the 0.5 back. A speed of 0 or less uses min, which is toProgress of 0.5.
        if (speed > 0f) {
            position = com.huawei.hms.audioeditor.ui.tracks.AudioTimeUtils.toProgress(speed - 0.5f, pitchScale);
        } else {
            position = min;
        }

        // The float position is truncated toward zero.
        speedSeekBar.setProgress((int)position);

        HAEAsset pAsset = editorViewModel.getSelectedAsset();
        if (pAsset != null && pAsset.getType() == HAEAsset.HAEAssetType.AUDIO) {
            HAEAudioAsset haeAudioPitch = (HAEAudioAsset) pAsset;
            pitch = haeAudioPitch.getPitch();
        }else {
            pitch = 1f;
        }
        pitchValueView.setText("+"+ DigitalLocal.format((double) pitch));
        pitchValueView.setContentDescription(String.format(context.getResources().getString(R.string.pitch_speak), DigitalLocal.format(pitch)));

        // Pitch maps to position 10 × pitch; for example 1.2 gives 12. A pitch of 0 or less is
        // shown at 10, the same position as pitch 1.
        if (pitch > 0) {
            position = 10 * pitch;
        } else {
            position = 10f;
        }
        pitchSeekBar.setProgress((int)position);

        speedSeekBar.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                // Reading the slider only describes it; the speed stays as the user set it.
                float currentSpeed = pitchToProgress(speedSeekBar.getProgress());
                String  description = String.format(context.getResources().getString(R.string.speed_speak), DigitalLocal.format(currentSpeed));
                speedValueView.setContentDescription(description);
                speedSeekBar.announceForAccessibility(description);
                super.onInitializeAccessibilityNodeInfo(host, info);
            }
        });

        pitchSeekBar.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                // Reading the slider only describes it; the pitch stays as the user set it.
                String description = String.format(context.getResources().getString(R.string.pitch_speak), DigitalLocal.format((float)pitchSeekBar.getProgress() / 10f));
                pitchSeekBar.announceForAccessibility(description);
                pitchValueView.setContentDescription(description);
                super.onInitializeAccessibilityNodeInfo(host, info);
            }
        });
    }

    @Override
    public void setupListeners() {
        speedSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only the field and labels change here; the asset changes only when confirm runs
                // applySpeedAndPitch.
                speed = pitchToProgress(progress);
                if (AudioTimeUtils.isRtl()) {
                    speedValueView.setText("x"+DigitalLocal.format(speed));
                } else {
                    speedValueView.setText(DigitalLocal.format(speed) + "x");
                }
                // Like initData, the plural choice uses the truncated speed; 0.8, for instance,
                // selects the form for 0.
                String description = getContext().getResources().getQuantityString(R.plurals.show_times, (int) speed, DigitalLocal.format(speed));
                speedValueView.setContentDescription(description);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        pitchSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Position 0 is read as pitch 1 rather than 0, matching initData, which places
                // pitch values of 0 or less at 10. Other positions divide by 10, so 15 becomes
                // 1.5.
                pitch = progress == 0 ? 1 : progress / 10f;
                pitchValueView.setText("+"+DigitalLocal.format(pitch));
                pitchValueView.setContentDescription(String.format(context.getResources().getString(R.string.pitch_speak), DigitalLocal.format(pitch)));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        confirmButton.setOnClickListener(new OnClickRepeatedListener(v -> onConfirmClick(v)));

        requireActivity().getOnBackPressedDispatcher().addCallback(new SpeedPanelBackPressedCallback(this, false));
        cancelButton.setOnClickListener(this::onCancelClick);
    }

    @Override
    public void initViewModels() {
        editorViewModel = new ViewModelProvider(activity, factory).get(EffectSharedViewModel.class);
    }

    @Override
    public void initViews(View view) {
        // The panel height is 40.5% of the screen height (2000 px gives 810 px), and -1 is
        // MATCH_PARENT for the width.
        int height = (int) (DensityUtil.getScreenHeight(activity) * 0.405f);

        view.setLayoutParams(new FrameLayout.LayoutParams(
               -1,height));

        confirmButton = view.findViewById(R.id.iv_panel_sure);
        titleView = view.findViewById(R.id.tv_panel_nav_title);
        speedValueView = view.findViewById(R.id.seek_bar_sonic_detail_audio_speed);
        speedSeekBar = view.findViewById(R.id.seek_bar_sonic_audio_speed);
        pitchValueView = view.findViewById(R.id.seek_bar_tone_detail_audio_speed);
        pitchSeekBar = view.findViewById(R.id.seek_bar_tone_audio_speed);
        cancelButton = view.findViewById(R.id.iv_panel_cancel);
    }

    private void onConfirmClick(View view) {
        // Passes the current fields; without an audio asset nothing is applied, yet the menu is
        // still shown.
        applySpeedAndPitch(speed, pitch);
        navController.navigate(R.id.audioEditMenuFragment, null);
    }

    private void onCancelClick(View view) {
        navController.navigate(R.id.audioEditMenuFragment, null);
    }

    /**
     * Callers pass a speed-slider position. The result is 0.5 plus toValue(position, pitchScale),
     * or exactly 0.5 when the position is 0 or less.
     */
    private float pitchToProgress(float pitch) {
        float position = 0.5f;
        if (pitch > 0f) {
            position += com.huawei.hms.audioeditor.ui.tracks.AudioTimeUtils.toValue(pitch, pitchScale);
        }
        return position;
    }

    /**
     * Static pass-through to DigitalLocal.format, so callers outside the fragment get the same
     * locale formatting.
     */
    public static String formatValue(double value) {
        return DigitalLocal.format(value);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the displayed values are reloaded here; the listeners set in setupListeners stay
        // attached.
        if (!hidden) {
            // Reshowing re-reads speed and pitch from whichever asset is selected at that moment.
            initData();
        }
    }

    /**
     * The parameters shadow the fields of the same names. It acts only on a selected audio asset.
     * The boolean from setSpeedAndPitch decides between committing and the failure toast, and the
     * editor refreshes in both cases. With no audio asset, only an error is logged.
     */
    private void applySpeedAndPitch(float speed, float pitch) {
        HAEAsset haeAsset = editorViewModel.getSelectedAsset();
        if (haeAsset != null && haeAsset.getType() == HAEAsset.HAEAssetType.AUDIO) {
            boolean result = editorViewModel.setSpeedAndPitch(speed, pitch);
            SmartLog.i("AudioVolumeSpeedPanelFragment", "set voice speed and tone \uff1a" + result);
            if (result == true) {
                editorViewModel.commitChanges();
            } else {
                ToastUtil.makeText(activity, activity.getString(R.string.set_seeped_fail),
                        0).show();
            }
            refreshEditor(editorViewModel);
        } else {
            SmartLog.e("AudioVolumeSpeedPanelFragment", "SelectedAsset not exit");
        }
    }
}
