/*
 * Adapter with the same two roles as BalanceCallbackAdapter, but routed to different handlers:
 * both-channel balance progress, or the download result. The wrapped fragment decides which method
 * may be called.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import androidx.lifecycle.Observer;

import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.common.bean.DownloadProgressEvent;
import com.huawei.hms.audioeditor.ui.common.widget.seekbar.AudioVerticalSeekBar;

public final class MaterialSearchCallbackAdapter implements AudioVerticalSeekBar.OnProgressChangedListener, Observer {

    public final Object target;

    public MaterialSearchCallbackAdapter(BaseFragment baseFragment) {
        this.target = baseFragment;
    }

    @Override
    public void onProgressChanged(int progress) {
        // Used as a seek-bar listener, the target must be an AudioBalancePanelFragment; the
        // progress drives both channels together.
        AudioBalancePanelFragment.onBothChannelProgress((AudioBalancePanelFragment) this.target, progress);
    }

    @Override
    public void onChanged(Object value) {
        // Used as an observer, the target must be an AudioMaterialSearchPanelFragment and each
        // value a DownloadProgressEvent; otherwise the casts throw.
        AudioMaterialSearchPanelFragment.onDownloadResult((AudioMaterialSearchPanelFragment) this.target, (DownloadProgressEvent) value);
    }
}
