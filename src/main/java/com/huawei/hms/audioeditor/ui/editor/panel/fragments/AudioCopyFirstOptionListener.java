/*
 * Click handler for the first of the two copy options. It gives the only-audio view the chosen
 * icon and the audio-effect view the unchosen icon. It then stores copy type 1 in the fragment and
 * moves the selected flag onto the only-audio view.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;

import com.huawei.hms.audioeditor.ui.R;

class AudioCopyFirstOptionListener implements View.OnClickListener {
    public final AudioCopyPanelFragment fragment;

    public AudioCopyFirstOptionListener(AudioCopyPanelFragment audioCopyPanelFragment) {
        this.fragment = audioCopyPanelFragment;
    }

    @Override
    public void onClick(View view) {
        AudioCopyPanelFragment.getOnlyAudioView(this.fragment).setImageDrawable(this.fragment.getContext().getResources().getDrawable(R.drawable.icon_chosen));
        AudioCopyPanelFragment.getAudioEffectView(this.fragment).setImageDrawable(this.fragment.getContext().getResources().getDrawable(R.drawable.icon_chose));
        // Option one always writes 1; the second option's listener writes 2, so the fragment's
        // copy type tells which option was clicked last.
        AudioCopyPanelFragment.setCopyType(this.fragment, 1);
        // AudioOnlyAccessibilityDelegate reads this selected flag to choose its spoken text, so
        // the flag must be set along with the icon.
        AudioCopyPanelFragment.getOnlyAudioView(this.fragment).setSelected(true);
        AudioCopyPanelFragment.getAudioEffectView(this.fragment).setSelected(false);
    }
}
