/*
 * Sets the accessibility description for the only-audio copy option from that view's selected
 * state. When the option is not selected, the clickable hint is appended to the description.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.huawei.hms.audioeditor.ui.R;

class AudioOnlyAccessibilityDelegate extends View.AccessibilityDelegate {
    public final AudioCopyPanelFragment fragment;

    public AudioOnlyAccessibilityDelegate(AudioCopyPanelFragment audioCopyPanelFragment) {
        this.fragment = audioCopyPanelFragment;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo accessibilityNodeInfo) {
        // With a null view or node nothing happens, not even the default node setup.
        if (view != null && accessibilityNodeInfo != null) {
            super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
            // When selected, the node reads just the option name; otherwise it reads the name, a
            // dot and the clickable hint.
            if (AudioCopyPanelFragment.getOnlyAudioView(this.fragment).isSelected()) {
                accessibilityNodeInfo.setContentDescription(this.fragment.getResources().getString(R.string.audio_copy_only_audio));
            } else {
                accessibilityNodeInfo.setContentDescription(this.fragment.getResources().getString(R.string.audio_copy_only_audio) + "." + this.fragment.getResources().getString(R.string.accessibility_clickable));
            }
            // The node is always marked not clickable and its click action removed, whatever the
            // selection state.
            accessibilityNodeInfo.setClickable(false);
            accessibilityNodeInfo.removeAction(AccessibilityNodeInfo.ACTION_CLICK);
        }
    }
}
