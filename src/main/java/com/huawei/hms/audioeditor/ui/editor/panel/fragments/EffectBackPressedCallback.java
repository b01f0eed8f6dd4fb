/*
 * Back-press handler for the audio effect fragment: when enabled, back navigates to the edit menu
 * destination instead of the default back behaviour.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import androidx.activity.OnBackPressedCallback;

import com.huawei.hms.audioeditor.ui.R;

class EffectBackPressedCallback extends OnBackPressedCallback {
    public final AudioEffectFragment fragment;

    public EffectBackPressedCallback(AudioEffectFragment audioEffectFragment, boolean enabled) {
        // The flag decides whether this callback intercepts back presses from the moment it is
        // registered.
        super(enabled);
        this.fragment = audioEffectFragment;
    }

    @Override
    public void handleOnBackPressed() {
        // Navigation uses no arguments, so the menu opens in its default state.
        AudioEffectFragment.getNavController(this.fragment).navigate(R.id.audioEditMenuFragment, null);
    }
}
