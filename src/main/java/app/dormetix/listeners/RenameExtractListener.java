/*
 * Retries an extraction after a rename. The typed name replaces only the output file name, while
 * the input path and output directory are reused.
 */
package app.dormetix.listeners;

import com.huawei.hms.audioeditor.sdk.HAEAudioExpansion;

import java.util.Objects;

import oblatec.audioeditor.dormetix.MainActivity;
import oblatec.audioeditor.dormetix.widget.EditDialogFragment;

public final class RenameExtractListener implements EditDialogFragment.RenameCallBack {
    public final AudioExtractListener listener;
    public final String inputPath;
    public final String outputDir;

    public RenameExtractListener(AudioExtractListener listener, String inputPath, String outputDir) {
        this.listener = listener;
        this.inputPath = inputPath;
        this.outputDir = outputDir;
    }

    @Override
    public final void onConfirm(String name, EditDialogFragment editDialogFragment) {
        MainActivity activity = this.listener.activity;
        Objects.requireNonNull(activity);
        // A fresh AudioExtractListener carries the new name, so if this attempt also fails with
        // 1006, the rename dialog offers that newer name.
        HAEAudioExpansion.getInstance().extractAudio(activity, this.inputPath, this.outputDir, name, new AudioExtractListener(activity, name, this.inputPath, this.outputDir));
        editDialogFragment.dismiss();
    }
}
