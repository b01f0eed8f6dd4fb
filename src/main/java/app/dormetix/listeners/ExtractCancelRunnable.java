package app.dormetix.listeners;

import android.widget.Toast;

import oblatec.audioeditor.dormetix.R;

/**
 * Runs on the UI thread after extraction is cancelled: shows a long toast and closes the progress
 * dialog.
 */
public final class ExtractCancelRunnable implements Runnable {
    public final AudioExtractListener listener;

    public ExtractCancelRunnable(AudioExtractListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        AudioExtractListener extractListener = this.listener;
        Toast.makeText(extractListener.activity, extractListener.activity.getResources().getString(R.string.dm_extract_cancel), 1).show();
        this.listener.activity.progressDialog.dismiss();
    }
}
