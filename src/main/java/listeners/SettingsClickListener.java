/*
 * Handles a dialog button by opening the system's app details screen for the activity's own
 * package.
 */
package listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import oblatec.audioeditor.dormetix.MainActivity;

/**
 * Positive button of the permission dialog: opens this app's page in the system settings, where
 * the storage permissions can be granted by hand.
 */
public class SettingsClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public SettingsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The data URI has the scheme "package" and the package name, which is how the settings
        // screen knows which app to show.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        // Neither the dialog nor which is used, so every button given this listener does the same
        // thing.
        activity.startActivity(intent);
    }
}
