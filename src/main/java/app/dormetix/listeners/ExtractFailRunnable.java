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
        AudioExtractListener extractListener = this.listener;
        int i = this.errorCode;
        String name = this.defaultName;
        String source = this.inputPath;
        String target = this.outputDir;
        // The progress dialog closes on every failure, before either outcome below.
        extractListener.activity.progressDialog.dismiss();
        // 1006: the output file already exists, so ask for another name
        if (i == 1006) {
            AudioExtractListener audioExtractListener = extractListener;
            Toast.makeText(audioExtractListener.activity, audioExtractListener.activity.getResources().getString(R.string.file_exists), 1).show();
            // The rename dialog opens with the old name filled in. Confirming retries extraction
            // from the same source into the same output directory under the new name.
            EditDialogFragment.newInstance("", name, new RenameExtractListener(audioExtractListener, source, target)).show(audioExtractListener.activity.getSupportFragmentManager(), "EditDialogFragment");
            return;
        }
        AudioExtractListener failedListener = extractListener;
        // Any other code ends the attempt with no retry, and the toast appends the raw numeric
        // code.
        Toast.makeText(failedListener.activity, failedListener.activity.getResources().getString(R.string.extract_fail) + " , errCode : " + i, 1).show();
    }
}
