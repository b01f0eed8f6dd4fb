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
        MainActivity mainActivity = this.activity;
        // Action code 4 is recorded before the permission request starts; keep this order.
        mainActivity.pendingAction = 4;
        mainActivity.requestStoragePermissions();
    }
}
