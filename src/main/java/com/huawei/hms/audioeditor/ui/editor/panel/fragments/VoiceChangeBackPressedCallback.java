/*
 * Replaces back-press handling on the voice-change panel with navigation to the edit menu.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import androidx.activity.OnBackPressedCallback;

import com.huawei.hms.audioeditor.ui.R;

/**
 * Back press on the voice-change panel goes to the edit menu without applying the choice.
 */
class VoiceChangeBackPressedCallback extends OnBackPressedCallback {
    public final AudioVoiceChangeFragment fragment;

    public VoiceChangeBackPressedCallback(AudioVoiceChangeFragment audioVoiceChangeFragment, boolean enabled) {
        // enabled controls whether the dispatcher routes back presses here.
        super(enabled);
        this.fragment = audioVoiceChangeFragment;
    }

    @Override
    public void handleOnBackPressed() {
        fragment.navController.navigate(R.id.audioEditMenuFragment, null);
    }
}
