/*
 * Runs the channel balance panel. The opening volumes of the selected clip are saved, then shown
 * on three sliders scaled 0..100. Each slider change is applied to the view model at once, so
 * confirm only refreshes the editor. Cancel writes the saved volumes back. The static helpers take
 * the fragment as a parameter so the separate progress-listener classes can reach its private
 * sliders and view model.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.common.widget.seekbar.AudioVerticalSeekBar;
import com.huawei.hms.audioeditor.ui.tracks.EffectSharedViewModel;

/**
 * Balance panel: left, right and both-channel sliders (0..100 for gain 0..1). Moving a slider sets
 * the selected clip's channel volumes at once; cancel puts back the volumes the panel opened with.
 */
public class AudioBalancePanelFragment extends BaseFragment {
    private AudioVerticalSeekBar leftBar;

    private AudioVerticalSeekBar rightBar;

    private AudioVerticalSeekBar bothBar;

    /**
     * The gain of 1 stays in place when the selected clip is not audio, so the sliders open full
     * and cancel restores full volume.
     */
    private float openLeft = 1f;

    private float openRight = 1f;

    private EffectSharedViewModel sharedViewModel;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_balance_panel;
    }

    @Override
    public void initViews(View root) {
        ((TextView) root.findViewById(R.id.tv_panel_nav_title)).setText(R.string.audio_balance);
        leftBar = root.findViewById(R.id.sb_left_channel);
        rightBar = root.findViewById(R.id.sb_right_channel);
        bothBar = root.findViewById(R.id.sb_both_channels);
        root.findViewById(R.id.iv_panel_sure).setOnClickListener(v -> {
            refreshEditor(sharedViewModel);
            navController.navigate(R.id.audioEditMenuFragment, null);
        });
        root.findViewById(R.id.iv_panel_cancel).setOnClickListener(v -> {
            sharedViewModel.setChannelVolumes(openLeft, openRight);
            navController.navigate(R.id.audioEditMenuFragment, null);
        });
    }

    @Override
    public void initViewModels() {
        // Taken from the activity, so the panel edits the same model the editor's timeline
        // observes.
        sharedViewModel = new ViewModelProvider(requireActivity(), factory).get(EffectSharedViewModel.class);
    }

    @Override
    public void initData() {
        HAEAsset asset = sharedViewModel.getSelectedAsset();
        if (asset instanceof HAEAudioAsset) {
            // Saved before any slider moves, so cancel can restore them even after many live
            // changes.
            openLeft = ((HAEAudioAsset) asset).leftVolume;
            openRight = ((HAEAudioAsset) asset).rightVolume;
        }
        // A gain becomes a slider value, e.g. 0.8 gives 80.
        leftBar.setProgress(Math.round(openLeft * 100));
        rightBar.setProgress(Math.round(openRight * 100));
        // The shared slider opens at the louder channel, e.g. left 0.6 and right 0.9 give 90.
        bothBar.setProgress(Math.round(Math.max(openLeft, openRight) * 100));
    }

    @Override
    public void setupListeners() {
        // Listeners are attached only after initData has set the opening positions.
        leftBar.setOnProgressChangeListener(new TypedFragmentCallback(this, 0));
        rightBar.setOnProgressChangeListener(new BalanceCallbackAdapter(this));
        bothBar.setOnProgressChangeListener(new MaterialSearchCallbackAdapter(this));
    }

    static void onLeftChannelProgress(AudioBalancePanelFragment fragment, int progress) {
        // The other channel keeps its current slider value, e.g. left moved to 40 with right at 70
        // sets volumes 0.4 and 0.7.
        fragment.sharedViewModel.setChannelVolumes(progress / 100f, fragment.rightBar.getProgress() / 100f);
    }

    static void onRightChannelProgress(AudioBalancePanelFragment fragment, int progress) {
        fragment.sharedViewModel.setChannelVolumes(fragment.leftBar.getProgress() / 100f, progress / 100f);
    }

    /**
     * Moves both channel sliders to the same place; their listeners set the volumes.
     */
    static void onBothChannelProgress(AudioBalancePanelFragment fragment, int progress) {
        fragment.leftBar.setProgress(progress);
        fragment.rightBar.setProgress(progress);
    }
}
