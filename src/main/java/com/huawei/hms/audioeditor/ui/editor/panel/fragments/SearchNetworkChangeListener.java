/*
 * Repeats the last search when connectivity returns. It only does so while the fragment still has
 * a view, its error layout is visible, and the search box holds a non-empty keyword.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.huawei.hms.audioeditor.common.network.http.ability.util.network.NetworkStartup;
import com.huawei.hms.audioeditor.ui.R;

/**
 * When the network comes back while the search panel shows its error, the search runs again.
 */
public class SearchNetworkChangeListener implements NetworkStartup.NetworkChangeListener {
    private final AudioMaterialSearchPanelFragment fragment;

    public SearchNetworkChangeListener(AudioMaterialSearchPanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNetworkChanged(boolean connected) {
        // getView is null once the fragment's view is destroyed. The null check stops callbacks
        // that arrive after that point.
        View view = fragment.getView();
        if (connected && view != null && view.findViewById(R.id.error_layout).getVisibility() == View.VISIBLE) {
            // The keyword is read back from the search box rather than kept, so it is whatever the
            // user has typed at that moment.
            String keyword = ((EditText) view.findViewById(R.id.edt_search)).getText().toString();
            if (!TextUtils.isEmpty(keyword)) {
                fragment.search(keyword);
            }
        }
    }
}
