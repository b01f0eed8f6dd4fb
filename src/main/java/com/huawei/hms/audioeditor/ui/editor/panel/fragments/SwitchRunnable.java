/*
 * Runnable that dispatches to one of three delayed actions chosen by an integer type. The target
 * is typed Object because it may be a fragment or a view.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import com.huawei.hms.audioeditor.ui.editor.trackview.fragment.EditPreviewFragment;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.NormalLineView;

public final class SwitchRunnable implements Runnable {
    public final int type;

    public final Object target;

    public SwitchRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        // Type 0 needs an AudioRecorderPanelFragment and type 1 an EditPreviewFragment; each gets
        // its delayed action run.
        switch (this.type) {
            case 0:
                AudioRecorderPanelFragment.runDelayedAction((AudioRecorderPanelFragment) this.target);
                return;
            case 1:
                EditPreviewFragment.runDelayedAction((EditPreviewFragment) this.target);
                return;
            default:
                ((NormalLineView) this.target).invalidate();
                return;
        }
    }
}
