/*
 * Handles taps on a sound-effect page. Items without a local path are sent for download, and local
 * ones are played. Use reports the item first and then publishes it on the parent-scoped
 * MaterialsViewModel, where the panel takes it.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;

import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;
import com.huawei.hms.audioeditor.sdk.materials.network.MaterialsCatalogue;
import com.huawei.hms.audioeditor.ui.editor.panel.adapter.SoundEffectAdapter;
import com.huawei.hms.audioeditor.ui.tracks.MaterialsViewModel;

/**
 * A tapped row of a sound-effect page is downloaded first and played once it is local; "use"
 * reports the material and hands it to the panel, which adds it to the timeline.
 */
public class SoundEffectItemClickListener implements SoundEffectAdapter.OnItemClickListener {
    private final SoundEffectItemFragment fragment;

    public SoundEffectItemClickListener(SoundEffectItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, int dataPosition, MaterialsCutContent content) {
        // Null or empty local path means the file is not yet on the device.
        if (TextUtils.isEmpty(content.getLocalPath())) {
            SoundEffectItemFragment.handleDownloadUrl(fragment, MaterialsCatalogue.getDownloadUrl(content), content,
                    dataPosition, position);
        } else {
            SoundEffectItemFragment.handlePlay(fragment, dataPosition, content);
        }
    }

    @Override
    public void onUseClick(int position, int dataPosition, MaterialsCutContent content) {
        // The report is made before the material is published, so it always happens even though
        // observers run on setValue.
        SoundEffectItemFragment.handleReport(fragment, content);
        // The model is scoped to the parent fragment, which every page of the pager shares.
        // setValue must be called on the main thread.
        new ViewModelProvider(fragment.requireParentFragment(), fragment.factory).get(MaterialsViewModel.class)
                .getSelectedMaterial().setValue(content);
    }
}
