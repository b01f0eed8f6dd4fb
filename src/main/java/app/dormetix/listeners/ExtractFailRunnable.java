/*
 * Handles a failed extraction on the UI thread. The progress dialog is closed first in every case.
 * A 1006 code then opens a rename dialog whose confirmation retries the extraction, and any other
 * code shows a toast with the code appended.
 */
package app.dormetix.listeners;

import android.widget.Toast;

import oblatec.audioeditor.dormetix.R;
import oblatec.audioeditor.dormetix.widget.EditDialogFragment;

public final class ExtractFailRunnable implements Runnable {
    public final AudioExtractListener listener;
    public final int errorCode;
    public final String defaultName;
    public final String inputPath;
    public final String outputDir;

    public ExtractFailRunnable(AudioExtractListener listener, int errorCode, String defaultName, String inputPath, String outputDir) {
        this.listener = listener;
        this.errorCode = errorCode;
        this.defaultName = defaultName;
        this.inputPath = inputPath;
        this.outputDir = outputDir;
    }

    @Override
    public final void run() {
        this.listener.activity.progressDialog.dismiss();
        // 1006: the output file already exists, so ask for another name
        if (this.errorCode == 1006) {
            Toast.makeText(this.listener.activity, this.listener.activity.getResources().getString(R.string.file_exists), Toast.LENGTH_LONG).show();
            // The dialog gets the failed file name as defaultName, and RenameExtractListener keeps
            // the same input path and output directory, so only the name changes on retry.
            EditDialogFragment.newInstance("", this.defaultName, new RenameExtractListener(this.listener, this.inputPath, this.outputDir)).show(this.listener.activity.getSupportFragmentManager(), "EditDialogFragment");
            return;
        }
        // Example: errorCode 1001 shows the extract_fail text followed by " , errCode : 1001".
        Toast.makeText(this.listener.activity, this.listener.activity.getResources().getString(R.string.extract_fail) + " , errCode : " + this.errorCode, Toast.LENGTH_LONG).show();
    }
}
