/*
 * Single click listener class shared by two panels, selected by an integer type. The target must
 * be the fragment class that matches that type.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;

import com.huawei.hms.audioeditor.ui.common.BaseFragment;

public final class PanelClickListener implements View.OnClickListener {
    public final int type;

    public final Object target;

    public PanelClickListener(BaseFragment baseFragment, int type) {
        this.type = type;
        this.target = baseFragment;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 goes to the copy panel; every other value, not only 1, falls through to the
        // separation panel handler.
        switch (this.type) {
            case 0:
                // The clicked view is passed on so the panel can tell which control was pressed.
                AudioCopyPanelFragment.onPanelClick((AudioCopyPanelFragment) this.target, view);
                return;
            default:
                BaseSeparationPanelFragment.onPanelClick((BaseSeparationPanelFragment) this.target, view);
                return;
        }
    }
}
