/*
 * Confirms a rename for a format conversion. It builds a new target path from the audio-format
 * storage directory, the typed name and the activity's current format, starts the conversion from
 * the same source, then closes the dialog.
 */
package app.dormetix.listeners;

import com.huawei.hms.audioeditor.sdk.util.FileUtil;

import oblatec.audioeditor.dormetix.AudioFormatActivity.TransformCallback;
import oblatec.audioeditor.dormetix.widget.EditDialogFragment;

public final class RenameConfirmListener implements EditDialogFragment.RenameCallBack {
    public final TransformCallback transformCallback;
    public final String sourcePath;

    public RenameConfirmListener(TransformCallback transformCallback, String sourcePath) {
        this.transformCallback = transformCallback;
        this.sourcePath = sourcePath;
    }

    @Override
    public final void onConfirm(String name, EditDialogFragment editDialogFragment) {
        // Name and extension are appended directly to the directory string: name "clip" with
        // format "wav" ends in "clip.wav".
        String targetPath = FileUtil.getAudioFormatStorageDirectory(transformCallback.activity.getBaseContext()) + name + "." + transformCallback.activity.format;
        transformCallback.activity.startConversion(sourcePath, targetPath);
        editDialogFragment.dismiss();
    }
}
