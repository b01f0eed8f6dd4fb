/*
 * Runs the copy panel. The two option rows set the copy type and their icons through listener
 * classes. Those classes reach this fragment's private state only through the static accessors.
 * Confirm passes whether the type is 2 to the view model's copy of the selected clip. Confirm and
 * cancel share one listener that tells them apart by view id.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.tracks.EffectSharedViewModel;

/**
 * Copy panel: copies the selected clip onto the timeline, as audio only (copy type 1) or with its
 * effects (copy type 2).
 */
public class AudioCopyPanelFragment extends BaseFragment {
    private ImageView onlyAudioView;

    private ImageView audioEffectView;

    /**
     * 1 stands for audio only and 2 for audio with its effects; only the value 2 is checked when
     * copying.
     */
    private int copyType = 1;

    private EffectSharedViewModel sharedViewModel;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_copy_panel;
    }

    @Override
    public void initViews(View root) {
        ((TextView) root.findViewById(R.id.tv_panel_nav_title)).setText(R.string.audio_copy);
        onlyAudioView = root.findViewById(R.id.iv_only_audio);
        audioEffectView = root.findViewById(R.id.iv_audio_effect);
        root.findViewById(R.id.ll_only_audio).setOnClickListener(new AudioCopyFirstOptionListener(this));
        root.findViewById(R.id.ll_audio_effect).setOnClickListener(new AudioCopySecondOptionListener(this));
        onlyAudioView.setAccessibilityDelegate(new AudioOnlyAccessibilityDelegate(this));
        audioEffectView.setAccessibilityDelegate(new AudioEffectAccessibilityDelegate(this));
        // One listener instance serves both buttons; onPanelClick tells them apart by view id.
        PanelClickListener clickListener = new PanelClickListener(this, 0);
        root.findViewById(R.id.iv_panel_sure).setOnClickListener(clickListener);
        root.findViewById(R.id.iv_panel_cancel).setOnClickListener(clickListener);
    }

    @Override
    public void initViewModels() {
        sharedViewModel = new ViewModelProvider(requireActivity(), factory).get(EffectSharedViewModel.class);
    }

    @Override
    public void initData() {
        // The panel opens with "only audio" chosen.
        new AudioCopyFirstOptionListener(this).onClick(onlyAudioView);
    }

    /**
     * Confirm copies the selected clip; confirm and cancel both return to the menu.
     */
    static void onPanelClick(AudioCopyPanelFragment fragment, View view) {
        // The editor is refreshed only when the copy is made. A failed copy still returns to the
        // menu without any message.
        if (view.getId() == R.id.iv_panel_sure && fragment.sharedViewModel.copySelectedAsset(fragment.copyType == 2)) {
            fragment.refreshEditor(fragment.sharedViewModel);
        }
        fragment.navController.navigate(R.id.audioEditMenuFragment, null);
    }

    static ImageView getOnlyAudioView(AudioCopyPanelFragment fragment) {
        return fragment.onlyAudioView;
    }

    static ImageView getAudioEffectView(AudioCopyPanelFragment fragment) {
        return fragment.audioEffectView;
    }

    static void setCopyType(AudioCopyPanelFragment fragment, int type) {
        fragment.copyType = type;
    }
}
