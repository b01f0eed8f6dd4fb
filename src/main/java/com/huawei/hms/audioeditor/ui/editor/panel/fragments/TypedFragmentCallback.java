/*
 * Callback that is both a seek-bar listener and a LiveData observer. The seek-bar method ignores
 * the type and always drives the left balance channel. The observer method uses the type to pick a
 * target fragment and to cast the incoming value.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import androidx.lifecycle.Observer;

import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.common.widget.seekbar.AudioVerticalSeekBar;

import java.util.List;

public final class TypedFragmentCallback implements AudioVerticalSeekBar.OnProgressChangedListener, Observer {
    public final int type;

    public final Object target;

    public TypedFragmentCallback(BaseFragment baseFragment, int type) {
        this.type = type;
        this.target = baseFragment;
    }

    @Override
    public void onProgressChanged(int progress) {
        // The type field plays no part here; the target must be an AudioBalancePanelFragment.
        AudioBalancePanelFragment.onLeftChannelProgress((AudioBalancePanelFragment) this.target, progress);
    }

    @Override
    public void onChanged(Object value) {
        switch (this.type) {
            case 1:
                // Type 1 expects a Boolean loading flag for the material search panel.
                AudioMaterialSearchPanelFragment.onLoadingStateChanged((AudioMaterialSearchPanelFragment) this.target, (Boolean) value);
                return;
            default:
                // Every other type expects a List for the voice change fragment; a value of
                // another type makes the cast throw.
                AudioVoiceChangeFragment.onVoiceListChanged((AudioVoiceChangeFragment) this.target, (List) value);
                return;
        }
    }
}
