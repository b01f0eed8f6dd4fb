/*
 * Overrides the system back action on the speed and pitch panel so that it navigates straight to
 * the edit menu.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import androidx.activity.OnBackPressedCallback;

import com.huawei.hms.audioeditor.ui.R;

/**
 * Back press on the speed and pitch panel goes to the edit menu without applying the sliders.
 */
class SpeedPanelBackPressedCallback extends OnBackPressedCallback {
    public final AudioVolumeSpeedPanelFragment fragment;

    public SpeedPanelBackPressedCallback(AudioVolumeSpeedPanelFragment audioVolumeSpeedPanelFragment, boolean enabled) {
        // enabled decides whether the dispatcher calls this callback at all.
        super(enabled);
        this.fragment = audioVolumeSpeedPanelFragment;
    }

    @Override
    public void handleOnBackPressed() {
        // Uses the fragment's navController, so it must only fire while the fragment is attached.
        fragment.navController.navigate(R.id.audioEditMenuFragment, null);
    }
}
