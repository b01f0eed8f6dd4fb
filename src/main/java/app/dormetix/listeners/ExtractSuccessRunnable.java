/*
 * On the UI thread after a successful extraction, closes the progress dialog and shows a new
 * export dialog whose play/share action opens the output path.
 */
package app.dormetix.listeners;

import oblatec.audioeditor.dormetix.widget.ExportDialog;

public final class ExtractSuccessRunnable implements Runnable {
    public final AudioExtractListener listener;
    public final String outputPath;

    public ExtractSuccessRunnable(AudioExtractListener listener, String outputPath) {
        this.listener = listener;
        this.outputPath = outputPath;
    }

    @Override
    public final void run() {
        this.listener.activity.progressDialog.dismiss();
        if (this.listener.activity.exportDialog != null) {
            this.listener.activity.exportDialog = null;
        }
        // The dialog is stored on the activity so that ExportPlayClickListener can dismiss it
        // later.
        this.listener.activity.exportDialog = new ExportDialog(this.listener.activity, new ExportPlayClickListener(this.listener, this.outputPath));
        this.listener.activity.exportDialog.show();
    }
}
