/*
 * LiveData observer shared by three screens, selected by an integer type. Each branch casts both
 * the target and the incoming value, so the type, target and LiveData value must all agree.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.huawei.hms.audioeditor.ui.common.bean.DownloadProgressEvent;
import com.huawei.hms.audioeditor.ui.editor.trackview.fragment.EditPreviewFragment;

import java.util.List;

public final class TypedLiveDataObserver implements Observer {
    public final int type;

    public final Object target;

    public TypedLiveDataObserver(Fragment fragment, int type) {
        this.type = type;
        this.target = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.type) {
            case 0:
                // Type 0 passes a List to the noise reduction panel.
                AudioReduceNoisePanelFragment.onNoiseListChanged((AudioReduceNoisePanelFragment) this.target, (List) value);
                return;
            case 1:
                // Type 1 passes a DownloadProgressEvent to the sound effect item fragment.
                SoundEffectItemFragment.onDownloadProgress((SoundEffectItemFragment) this.target, (DownloadProgressEvent) value);
                return;
            default:
                // Any other type counts as the preview playback time, a Double, for the
                // EditPreviewFragment.
                EditPreviewFragment.onPlayTimeChanged((EditPreviewFragment) this.target, (Double) value);
                return;
        }
    }
}
