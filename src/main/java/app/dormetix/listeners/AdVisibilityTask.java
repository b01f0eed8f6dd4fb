package app.dormetix.listeners;

import android.view.View;

import oblatec.audioeditor.dormetix.AudioFormatActivity;

/**
 * When m() runs, the activity's loading view becomes visible and a marker line is logged.
 */
public class AdVisibilityTask extends k3.b_2 {
    public final AudioFormatActivity activity;

    public AdVisibilityTask(AudioFormatActivity activity) {
        this.activity = activity;
    }

    @Override
    public  void m() {
        System.out.println("ADD== 3");
        activity.loadingView.setVisibility(View.VISIBLE);
    }
}
