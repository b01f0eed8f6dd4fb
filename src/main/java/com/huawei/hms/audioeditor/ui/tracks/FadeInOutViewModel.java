/*
 * Reads the selected clip's duration and fade lengths from the shared editor state. The selection
 * is looked up again on every call, so each value matches the clip selected at that moment. Every
 * getter returns 0 when setSharedViewModel has not been called or the selection is not an audio
 * clip.
 */
package com.huawei.hms.audioeditor.ui.tracks;

import androidx.lifecycle.ViewModel;

import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;

/**
 * Duration and fade lengths (ms) of the selected clip, 0 when no audio clip is selected.
 */
public class FadeInOutViewModel extends ViewModel {
    private EffectSharedViewModel sharedViewModel;

    public void setSharedViewModel(EffectSharedViewModel sharedViewModel) {
        this.sharedViewModel = sharedViewModel;
    }

    private HAEAudioAsset selectedAudio() {
        HAEAsset asset = sharedViewModel == null ? null : sharedViewModel.getSelectedAsset();
        return asset instanceof HAEAudioAsset ? (HAEAudioAsset) asset : null;
    }

    public long getDuration() {
        HAEAudioAsset asset = selectedAudio();
        return asset == null ? 0 : asset.getDuration();
    }

    public int getFadeInTime() {
        HAEAudioAsset asset = selectedAudio();
        return asset == null ? 0 : asset.fadeInTime;
    }

    public int getFadeOutTime() {
        HAEAudioAsset asset = selectedAudio();
        return asset == null ? 0 : asset.fadeOutTime;
    }
}
