/*
 * Adds a voice-separation step to the editor panel. initViews titles the panel and gives the sure
 * and cancel icons one shared listener. initViewModels fetches the activity-scoped
 * EffectSharedViewModel. onPanelClick reads the selected asset from that model. For an audio clip
 * it writes the separated voice to a new WAV file in app storage, adds that file as a sound
 * effect, and refreshes the editor. It then always returns to the edit menu.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.huawei.hms.audioeditor.sdk.ai.VoiceSeparator;
import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.common.utils.ToastUtil;
import com.huawei.hms.audioeditor.ui.tracks.EffectSharedViewModel;

import java.io.File;
import java.io.IOException;

/**
 * Separation panel: confirm separates the voice of the selected clip and adds it to the timeline.
 */
public class BaseSeparationPanelFragment extends BaseFragment {
    /**
     * Set in initViewModels, which must run before any click reaches onPanelClick. Because it is
     * scoped to the activity, it is the same instance the other editor fragments of that activity
     * use.
     */
    private EffectSharedViewModel sharedViewModel;

    @Override
    public int getLayoutId() {
        return R.layout.panel_header;
    }

    @Override
    public void initViews(View root) {
        ((TextView) root.findViewById(R.id.tv_panel_nav_title)).setText(R.string.voice_separation);
        // Sure and cancel share this listener. onPanelClick tells them apart by view id.
        PanelClickListener clickListener = new PanelClickListener(this, 1);
        root.findViewById(R.id.iv_panel_sure).setOnClickListener(clickListener);
        root.findViewById(R.id.iv_panel_cancel).setOnClickListener(clickListener);
    }

    @Override
    public void initViewModels() {
        sharedViewModel = new ViewModelProvider(requireActivity(), factory).get(EffectSharedViewModel.class);
    }

    /**
     * Cancel, an empty selection or a non-audio asset skip the work. Every path ends by navigating
     * to the edit menu.
     */
    static void onPanelClick(BaseSeparationPanelFragment fragment, View view) {
        HAEAsset asset = fragment.sharedViewModel.getSelectedAsset();
        if (view.getId() == R.id.iv_panel_sure && asset instanceof HAEAudioAsset) {
            HAEAudioAsset audio = (HAEAudioAsset) asset;
            // The millisecond timestamp gives each run its own file name, so repeated separations
            // do not overwrite one another.
            String path = new File(fragment.context.getFilesDir(), "voice_" + System.currentTimeMillis() + ".wav").getPath();
            try {
                VoiceSeparator.separateVoice(audio.getPath(), path);
                // The clip is added only when separateVoice returns without an IOException. The
                // editor is refreshed after the add so the new clip appears.
                fragment.sharedViewModel.addSoundEffect(fragment.getString(R.string.voice_separation) + " " + audio.getAudioName(), path, true);
                fragment.refreshEditor(fragment.sharedViewModel);
            } catch (IOException e) {
                // On an IOException no clip is added and only a toast shows. Navigation below
                // still happens.
                ToastUtil.makeToast(fragment.context, fragment.getString(R.string.panel_failed)).show();
            }
        }
        fragment.navController.navigate(R.id.audioEditMenuFragment, null);
    }
}
