/*
 * Gives tab 0 four effects: index 0 is none and clears the effect, then pop, rock and jazz.
 */
package com.huawei.hms.audioeditor.ui.tracks;

import com.huawei.hms.audioeditor.ui.R;

/**
 * Style effects (tab 0) of the effect panel.
 */
public class StyleEffectViewModel extends BaseEffectViewModel {
    public StyleEffectViewModel() {
        super(0, new int[]{R.string.effect_none, R.string.effect_pop, R.string.effect_rock, R.string.effect_jazz});
    }
}
