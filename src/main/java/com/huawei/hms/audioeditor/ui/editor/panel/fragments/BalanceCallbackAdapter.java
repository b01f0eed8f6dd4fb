/*
 * Adapter that serves as either a balance seek-bar listener or a download observer, depending on
 * which fragment it wraps. The target is stored untyped and cast on each call, so only the method
 * matching the wrapped fragment may be used.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import androidx.lifecycle.Observer;

import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.common.bean.DownloadProgressEvent;
import com.huawei.hms.audioeditor.ui.common.widget.seekbar.AudioVerticalSeekBar;

public final class BalanceCallbackAdapter implements AudioVerticalSeekBar.OnProgressChangedListener, Observer {

    public final Object target;

    public BalanceCallbackAdapter(BaseFragment baseFragment) {
        this.target = baseFragment;
    }

    @Override
    public void onProgressChanged(int progress) {
        // Used as a seek-bar listener, the target must be an AudioBalancePanelFragment; the
        // progress is forwarded as the right-channel value.
        AudioBalancePanelFragment.onRightChannelProgress((AudioBalancePanelFragment) this.target, progress);
    }

    @Override
    public void onChanged(Object value) {
        // Used as an observer, the target must be an AudioMaterialSearchPanelFragment and each
        // value a DownloadProgressEvent; otherwise the cast throws.
        AudioMaterialSearchPanelFragment.onDownloadUpdate((AudioMaterialSearchPanelFragment) this.target, (DownloadProgressEvent) value);
    }
}
