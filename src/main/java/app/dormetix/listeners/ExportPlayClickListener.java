/*
 * Backs the export dialog shown after a successful extraction: it fills the dialog's text and, on
 * play/share, closes the dialog and opens AudioShareActivity with the extracted path under the
 * "share_path" extra.
 */
package app.dormetix.listeners;

import android.content.Intent;
import android.widget.TextView;

import oblatec.audioeditor.dormetix.AudioShareActivity;
import oblatec.audioeditor.dormetix.widget.ExportDialog;

public class ExportPlayClickListener implements ExportDialog.PlayClick {
    public final AudioExtractListener listener;
    public final String sharePath;

    public ExportPlayClickListener(AudioExtractListener listener, String sharePath) {
        this.listener = listener;
        this.sharePath = sharePath;
    }

    @Override
    public void setData(TextView textView) {
        textView.setText("Audio Extracted Successfully.");
    }

    @Override
    public void playshare() {
        this.listener.activity.exportDialog.dismiss();
        // With FLAG_ACTIVITY_CLEAR_TOP, if an AudioShareActivity is already in the task, the
        // activities above it are finished instead of a second copy being stacked.
        Intent intent = new Intent(this.listener.activity, AudioShareActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("share_path", sharePath);
        this.listener.activity.startActivity(intent);
    }

}
