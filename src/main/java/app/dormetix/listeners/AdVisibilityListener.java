/*
 * Reacts only to a successful ad load: prints a marker line to standard output, then shows the
 * activity's loadingView. Failures and other ad events keep AdListener's defaults.
 */
package app.dormetix.listeners;

import android.view.View;

import com.google.android.gms.ads.AdListener;

import oblatec.audioeditor.dormetix.AudioFormatActivity;

/**
 * When an ad has loaded, the activity's loading view becomes visible and a marker line is logged.
 */
public class AdVisibilityListener extends AdListener {
    public final AudioFormatActivity activity;

    public AdVisibilityListener(AudioFormatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        System.out.println("ADD== 3");
        activity.loadingView.setVisibility(View.VISIBLE);
    }
}
