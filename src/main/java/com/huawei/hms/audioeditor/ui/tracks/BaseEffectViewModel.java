/*
 * Builds the effect list of one effect-panel tab from an array of string ids, where each array
 * index is the effect type, and marks the type the selected clip already has. A subclass fixes the
 * tab and the ids in its constructor. setSharedViewModel must be called before loadEffects, or no
 * item is marked.
 */
package com.huawei.hms.audioeditor.ui.tracks;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.ui.bean.AudioEffectBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Effect list of one tab of the effect panel. The effect type is its place in the list, so type 0
 * ("none") removes the effect.
 */
public abstract class BaseEffectViewModel extends ViewModel {
    public final MutableLiveData<List<AudioEffectBean>> effects = new MutableLiveData<>(new ArrayList<>());

    private final int tab;

    private final int[] nameIds;

    private EffectSharedViewModel sharedViewModel;

    protected BaseEffectViewModel(int tab, int[] nameIds) {
        this.tab = tab;
        this.nameIds = nameIds;
    }

    public void setSharedViewModel(EffectSharedViewModel sharedViewModel) {
        this.sharedViewModel = sharedViewModel;
    }

    /**
     * Fills effects with the tab's effects; the selected clip's effect is marked when it belongs
     * to this tab.
     */
    public void loadEffects() {
        HAEAsset asset = sharedViewModel == null ? null : sharedViewModel.getSelectedAsset();
        int current = -1;
        // A clip whose effect belongs to another tab leaves current at -1, so no item is marked.
        // For example, a clip with tab 1 and type 2 marks item 2 only in the tab-1 list.
        if (asset instanceof HAEAudioAsset && ((HAEAudioAsset) asset).effectTab == tab) {
            current = ((HAEAudioAsset) asset).effectType;
        }
        List<AudioEffectBean> list = new ArrayList<>();
        // One item per string id, so the list length and every valid type come from nameIds alone.
        for (int type = 0; type < nameIds.length; type++) {
            list.add(new AudioEffectBean(type, nameIds[type], type == current));
        }
        // A new list object is set on every call, so observers are told even when nothing changed.
        effects.setValue(list);
    }
}
