/*
 * Runs on the UI thread after an extraction is cancelled, telling the user with a long toast and
 * closing the activity's progress dialog.
 */
package app.dormetix.listeners;

import android.widget.Toast;

import oblatec.audioeditor.dormetix.R;

public final class ExtractCancelRunnable implements Runnable {
    public final AudioExtractListener listener;

    public ExtractCancelRunnable(AudioExtractListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        Toast.makeText(this.listener.activity, this.listener.activity.getResources().getString(R.string.dm_extract_cancel), Toast.LENGTH_LONG).show();
        this.listener.activity.progressDialog.dismiss();
    }
}
