/*
 * Shows the app-open ad through LoadActivity's shared manager, and once the ad is dismissed, opens
 * MainActivity.
 */
package oblatec.audioeditor.dormetix;

import android.content.Intent;

public class MainLaunchTask implements Runnable {

    public final LoadActivity activity;

    public MainLaunchTask(LoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LoadActivity.appOpenManager.showAdIfAvailable(new AppOpenManager.OnHideCallback() {
            @Override
            public void onDismissed() {
                activity.startActivity(new Intent(activity, MainActivity.class));
                // Finishing removes the loading screen from the back stack, so Back in
                // MainActivity does not return to it.
                activity.finish();
            }
        });
    }
}
