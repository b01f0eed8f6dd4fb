/*
 * Closes the format-conversion screen by finishing its activity when the attached view is clicked.
 */
package app.dormetix.listeners;

import android.view.View;

import oblatec.audioeditor.dormetix.AudioFormatActivity;

public class FinishClickListener implements View.OnClickListener {
    public final AudioFormatActivity activity;

    public FinishClickListener(AudioFormatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
