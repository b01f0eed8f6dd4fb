/*
 * On click, stores 4 in the activity's pendingAction and then requests storage permissions, so the
 * value is set before the request starts.
 */
package app.dormetix.listeners;

import android.view.View;

import oblatec.audioeditor.dormetix.MainActivity;

public final class MainModeClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainModeClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.pendingAction = 4;
        this.activity.requestStoragePermissions();
    }
}
