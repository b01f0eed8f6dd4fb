/*
 * Opens a web page from a home-screen click. For type 1 it reads the page address from a string
 * resource and starts an ACTION_VIEW intent with it. Any other type does nothing.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import oblatec.audioeditor.dormetix.MainActivity;
import oblatec.audioeditor.dormetix.R;

/**
 * Type 1 routes clicks on the home screen's policy text: it opens the privacy-policy page.
 */
public final class PolicyClickListener implements View.OnClickListener {
    public final int type;

    /**
     * Stored as Object and cast to MainActivity when clicked.
     */
    public final Object target;

    public PolicyClickListener(MainActivity mainActivity, int type) {
        this.type = type;
        this.target = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 1:
                MainActivity mainActivity = (MainActivity) this.target;
                // Android throws ActivityNotFoundException from startActivity when no installed
                // app can handle the view intent.
                mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mainActivity.getString(R.string.privacy_policy_url))));
                return;
        }
    }
}
