/*
 * Gives tab 2 four effects: index 0 is none and clears the effect, then wide, near and far.
 */
package com.huawei.hms.audioeditor.ui.tracks;

import com.huawei.hms.audioeditor.ui.R;

/**
 * Sound field effects (tab 2) of the effect panel.
 */
public class SoundFieldEffectViewModel extends BaseEffectViewModel {
    public SoundFieldEffectViewModel() {
        super(2, new int[]{R.string.effect_none, R.string.effect_wide, R.string.effect_near, R.string.effect_far});
    }
}
