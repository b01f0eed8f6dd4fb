/*
 * Click handler for the second of the two copy options, the mirror of the first-option listener.
 * It gives the audio-effect view the chosen icon, gives the only-audio view the unchosen one,
 * stores copy type 2 and moves the selected flag onto the audio-effect view.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;

import com.huawei.hms.audioeditor.ui.R;

class AudioCopySecondOptionListener implements View.OnClickListener {
    public final AudioCopyPanelFragment fragment;

    public AudioCopySecondOptionListener(AudioCopyPanelFragment audioCopyPanelFragment) {
        this.fragment = audioCopyPanelFragment;
    }

    @Override
    public void onClick(View view) {
        AudioCopyPanelFragment.getAudioEffectView(this.fragment).setImageDrawable(this.fragment.getContext().getResources().getDrawable(R.drawable.icon_chosen));
        AudioCopyPanelFragment.getOnlyAudioView(this.fragment).setImageDrawable(this.fragment.getContext().getResources().getDrawable(R.drawable.icon_chose));
        AudioCopyPanelFragment.setCopyType(this.fragment, 2);
        // AudioEffectAccessibilityDelegate reads this flag, so the spoken text follows the same
        // choice the icons show.
        AudioCopyPanelFragment.getAudioEffectView(this.fragment).setSelected(true);
        AudioCopyPanelFragment.getOnlyAudioView(this.fragment).setSelected(false);
    }
}
