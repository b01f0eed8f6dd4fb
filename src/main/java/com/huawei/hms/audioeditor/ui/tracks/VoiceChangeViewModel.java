/*
 * Turns every VoiceTypeCommon constant into a VoiceTypeItem with its name string, and reports the
 * selected clip's voice type as one such item. The name is found by the constant's ordinal, so
 * NAME_IDS needs one entry per constant, in declaration order. A constant without a matching entry
 * makes both loaders throw ArrayIndexOutOfBoundsException.
 */
package com.huawei.hms.audioeditor.ui.tracks;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.huawei.hms.audioeditor.sdk.VoiceTypeCommon;
import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.bean.VoiceTypeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Voice types of the voice-change grid and the selected clip's current type.
 */
public class VoiceChangeViewModel extends ViewModel {
    /**
     * Names of the VoiceTypeCommon constants, in their order.
     */
    private static final int[] NAME_IDS = {R.string.voice_normal, R.string.voice_male, R.string.voice_female,
            R.string.voice_child, R.string.voice_elder, R.string.voice_robot, R.string.voice_monster,
            R.string.voice_cartoon};

    public final MutableLiveData<List<VoiceTypeItem>> voiceTypes = new MutableLiveData<>();

    /**
     * The selected clip's type; null when no audio clip is selected.
     */
    public final MutableLiveData<VoiceTypeItem> selectedType = new MutableLiveData<>();

    private EffectSharedViewModel effectViewModel;

    public void setEffectViewModel(EffectSharedViewModel effectViewModel) {
        this.effectViewModel = effectViewModel;
    }

    public void loadVoiceTypes() {
        List<VoiceTypeItem> list = new ArrayList<>();
        for (VoiceTypeCommon type : VoiceTypeCommon.values()) {
            // For example, the constant with ordinal 2 takes NAME_IDS[2].
            list.add(new VoiceTypeItem(type, NAME_IDS[type.ordinal()]));
        }
        voiceTypes.setValue(list);
    }

    public void loadSelectedType() {
        HAEAsset asset = effectViewModel == null ? null : effectViewModel.getSelectedAsset();
        // A missing shared model, no selection and a non-audio clip all set null, so observers
        // clear the mark.
        if (asset instanceof HAEAudioAsset) {
            VoiceTypeCommon type = ((HAEAudioAsset) asset).voiceType;
            selectedType.setValue(new VoiceTypeItem(type, NAME_IDS[type.ordinal()]));
        } else {
            selectedType.setValue(null);
        }
    }
}
