/*
 * Pushes one progress value from the extraction callback, unchanged, onto the activity's progress
 * dialog from the UI thread.
 */
package app.dormetix.listeners;

public final class ExtractProgressRunnable implements Runnable {
    public final AudioExtractListener listener;
    public final int progress;

    public ExtractProgressRunnable(AudioExtractListener listener, int progress) {
        this.listener = listener;
        this.progress = progress;
    }

    @Override
    public final void run() {
        this.listener.activity.progressDialog.setProgress(this.progress);
    }
}
