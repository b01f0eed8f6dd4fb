/*
 * Starts a format conversion of the activity's first selected input when the convert button is
 * pressed. A conversion already running or an empty format only shows a toast. Otherwise the
 * target sits under the public Music directory in a folder named after the app, keeping the
 * source's base name with the chosen format as extension.
 */
package app.dormetix.listeners;

import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.huawei.hms.audioeditor.ui.R;

import java.util.List;

import oblatec.audioeditor.dormetix.AudioFormatActivity;

public class ConvertClickListener implements View.OnClickListener {
    public final AudioFormatActivity activity;

    public ConvertClickListener(AudioFormatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.converting) {
            Toast.makeText(activity.getBaseContext(), "There is a format conversion task in progress.", Toast.LENGTH_SHORT).show();
        } else if (activity.format.isEmpty()) {
            Toast.makeText(activity.getBaseContext(), activity.getString(R.string.audio_format_transfer_toast), Toast.LENGTH_SHORT).show();
        } else {
            List<String> inputPaths = activity.inputPaths;
            // A null or empty input list does nothing, with no toast, and any inputs past the
            // first are ignored.
            if (inputPaths != null && !inputPaths.isEmpty()) {
                String sourcePath = activity.inputPaths.get(0);
                // Keeps the leading '/' and drops the extension: "/sdcard/a/song.mp3" gives
                // "/song", and a name with no extension is kept whole.
                int dot = sourcePath.lastIndexOf(".");
                String fileName = sourcePath.substring(sourcePath.lastIndexOf("/"), dot > sourcePath.lastIndexOf("/") ? dot : sourcePath.length());
                // With format "wav" and the example name above, the path ends in "song.wav".
                String targetPath = Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_MUSIC) + "/" + activity.getString(oblatec.audioeditor.dormetix.R.string.app_name) + "/" + fileName + "." + activity.format;
                activity.startConversion(sourcePath, targetPath);
            }
        }
    }
}
