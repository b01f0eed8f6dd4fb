/*
 * Click listener shared by the text-to-speech panel and the sound effect panel, chosen by an
 * integer type. The target must be the fragment matching that type.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;

import com.huawei.hms.audioeditor.ui.common.BaseFragment;

public final class PanelViewClickListener implements View.OnClickListener {
    public final int type;

    public final Object target;

    public PanelViewClickListener(BaseFragment baseFragment, int type) {
        this.type = type;
        this.target = baseFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // Type 0 forwards the click to the text-to-speech panel.
                AudioTextToSpeechPanelFragment.onPanelClick((AudioTextToSpeechPanelFragment) this.target, view);
                return;
            default:
                // Any other type counts as the sound effect panel's confirm button, which
                // navigates back to the edit menu.
                SoundEffectPanelFragment.handleConfirmClick((SoundEffectPanelFragment) this.target, view);
                return;
        }
    }
}
