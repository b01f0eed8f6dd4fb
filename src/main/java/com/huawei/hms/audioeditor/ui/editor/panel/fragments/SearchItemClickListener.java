/*
 * Handles taps on search results. A result without a local path is sent for download, and one with
 * a path is played. Use publishes the item on a MaterialsViewModel scoped to the parent fragment,
 * where the panel can pick it up.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;

import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;
import com.huawei.hms.audioeditor.sdk.materials.network.MaterialsCatalogue;
import com.huawei.hms.audioeditor.ui.editor.panel.adapter.SoundEffectAdapter;
import com.huawei.hms.audioeditor.ui.tracks.MaterialsViewModel;

/**
 * A tapped search result is downloaded first and played once it is local; "use" hands it to the
 * panel, which adds it to the timeline.
 */
public class SearchItemClickListener implements SoundEffectAdapter.OnItemClickListener {
    private final AudioMaterialSearchPanelFragment fragment;

    public SearchItemClickListener(AudioMaterialSearchPanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, int dataPosition, MaterialsCutContent content) {
        // TextUtils.isEmpty treats both null and "" as not downloaded yet.
        if (TextUtils.isEmpty(content.getLocalPath())) {
            // Both the adapter position and the data position are passed on, so the fragment can
            // refresh the right row when the download ends.
            AudioMaterialSearchPanelFragment.handleDownloadUrl(fragment, MaterialsCatalogue.getDownloadUrl(content),
                    content, dataPosition, position);
        } else {
            AudioMaterialSearchPanelFragment.handlePlay(fragment, dataPosition, content);
        }
    }

    @Override
    public void onUseClick(int position, int dataPosition, MaterialsCutContent content) {
        // The model is scoped to the parent fragment, so the panel that owns this search fragment
        // sees the value. This listener uses getSelectedContent, whereas the sound-effect pages
        // use getSelectedMaterial. setValue must run on the main thread.
        new ViewModelProvider(fragment.requireParentFragment(), fragment.factory).get(MaterialsViewModel.class)
                .getSelectedContent().setValue(content);
    }
}
