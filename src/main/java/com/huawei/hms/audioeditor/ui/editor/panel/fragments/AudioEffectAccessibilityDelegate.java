/*
 * Sets the accessibility description for the audio-effect copy option from that view's current
 * selected state. When the option is not selected, a clickable hint is appended to the
 * description.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.huawei.hms.audioeditor.ui.R;

class AudioEffectAccessibilityDelegate extends View.AccessibilityDelegate {
    public final AudioCopyPanelFragment fragment;

    public AudioEffectAccessibilityDelegate(AudioCopyPanelFragment audioCopyPanelFragment) {
        this.fragment = audioCopyPanelFragment;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo accessibilityNodeInfo) {
        // A null view or node is skipped entirely, and then even the default initialization does
        // not run.
        if (view != null && accessibilityNodeInfo != null) {
            super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
            // When selected, only the option name is read; otherwise the text is the name, a dot,
            // then the clickable hint, for example "name.hint".
            if (AudioCopyPanelFragment.getAudioEffectView(this.fragment).isSelected()) {
                accessibilityNodeInfo.setContentDescription(this.fragment.getResources().getString(R.string.audio_copy_audio_effect));
            } else {
                accessibilityNodeInfo.setContentDescription(this.fragment.getResources().getString(R.string.audio_copy_audio_effect) + "." + this.fragment.getResources().getString(R.string.accessibility_clickable));
            }
            // In both cases the node is reported as not clickable and loses its click action, so
            // the hint lives only in the spoken text.
            accessibilityNodeInfo.setClickable(false);
            accessibilityNodeInfo.removeAction(AccessibilityNodeInfo.ACTION_CLICK);
        }
    }
}
