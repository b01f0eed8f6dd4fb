/*
 * Gives tab 1 four effects: index 0 is none and clears the effect, then hall, room and underwater.
 */
package com.huawei.hms.audioeditor.ui.tracks;

import com.huawei.hms.audioeditor.ui.R;

/**
 * Environment effects (tab 1) of the effect panel.
 */
public class EnvironmentEffectViewModel extends BaseEffectViewModel {
    public EnvironmentEffectViewModel() {
        super(1, new int[]{R.string.effect_none, R.string.effect_hall, R.string.effect_room, R.string.effect_underwater});
    }
}
