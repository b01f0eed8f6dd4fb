/*
 * Retries a sound-effect page's load when connectivity returns. It does this by calling the
 * fragment's retry handler with the error layout, as though that layout had been tapped.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;

import com.huawei.hms.audioeditor.common.network.http.ability.util.network.NetworkStartup;
import com.huawei.hms.audioeditor.ui.R;

/**
 * When the network comes back, a sound-effect page showing its error retries the load.
 */
public class SoundEffectNetworkListener implements NetworkStartup.NetworkChangeListener {
    private final SoundEffectItemFragment fragment;

    public SoundEffectNetworkListener(SoundEffectItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNetworkChanged(boolean connected) {
        // A null view means the page's view is gone. No retry is attempted then.
        View view = fragment.getView();
        if (connected && view != null) {
            View errorLayout = view.findViewById(R.id.error_layout);
            // Pages that loaded fine keep the error layout hidden and are left alone.
            if (errorLayout.getVisibility() == View.VISIBLE) {
                SoundEffectItemFragment.handleRetryClick(fragment, errorLayout);
            }
        }
    }
}
