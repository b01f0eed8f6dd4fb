/*
 * Handles a click on a home-screen card. For type 1 it stores action code 2 on the MainActivity
 * and then asks it to check storage permissions. Any other type does nothing.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;

import oblatec.audioeditor.dormetix.MainActivity;

/**
 * Type 1 routes clicks on the home screen's extract audio card: it records action 2 and starts the
 * storage permission check.
 */
public final class ExtractClickListener implements View.OnClickListener {
    public final int type;

    /**
     * Held as Object and cast back to MainActivity on click, so only a MainActivity may be passed
     * in.
     */
    public final Object target;

    public ExtractClickListener(MainActivity mainActivity, int type) {
        this.type = type;
        this.target = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        // Only type 1 has a branch. Other type values fall through and the click is ignored.
        switch (this.type) {
            case 1:
                MainActivity mainActivity = (MainActivity) this.target;
                // The action code is recorded before the permission request starts.
                mainActivity.pendingAction = 2;
                mainActivity.requestStoragePermissions();
                return;
        }
    }
}
