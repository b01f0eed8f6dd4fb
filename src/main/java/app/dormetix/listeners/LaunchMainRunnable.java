/*
 * Moves from the loading screen to MainActivity. It starts the main activity and then finishes
 * LoadActivity, so going back from the main screen does not return to the loader.
 */
package app.dormetix.listeners;

import android.content.Intent;

import oblatec.audioeditor.dormetix.LoadActivity;
import oblatec.audioeditor.dormetix.MainActivity;

public class LaunchMainRunnable implements Runnable {
    public final LoadActivity activity;

    public LaunchMainRunnable(LoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Start the main activity
        Intent mainIntent = new Intent(activity, MainActivity.class);
        activity.startActivity(mainIntent);

        // Close the loading activity
        activity.finish();
    }
}
