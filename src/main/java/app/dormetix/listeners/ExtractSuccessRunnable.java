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
        AudioExtractListener extractListener = this.listener;
        String path = this.outputPath;
        extractListener.activity.progressDialog.dismiss();
        // Any earlier dialog reference is dropped, and a new dialog is built for this output path
        // each time.
        if (extractListener.activity.exportDialog != null) {
            extractListener.activity.exportDialog = null;
        }
        AudioExtractListener audioExtractListener = extractListener;
        // The play/share click carries the output path, so the share screen gets this file.
        audioExtractListener.activity.exportDialog = new ExportDialog(audioExtractListener.activity, new ExportPlayClickListener(audioExtractListener, path));
        extractListener.activity.exportDialog.show();
    }
}
