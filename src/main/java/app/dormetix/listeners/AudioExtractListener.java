/*
 * Receives the callbacks of one audio extraction and hands each to a small Runnable posted with
 * runOnUiThread, because the handlers touch the activity's dialogs and toasts. The file name,
 * input path and output directory are kept so that a failed run can start a rename-and-retry with
 * the same source and destination.
 */
package app.dormetix.listeners;

import android.util.Log;

import com.huawei.hms.audioeditor.sdk.AudioExtractCallBack;

import oblatec.audioeditor.dormetix.MainActivity;

public class AudioExtractListener implements AudioExtractCallBack {
    /**
     * Name given to this extraction; on a 1006 failure it is passed on as the rename dialog's
     * defaultName.
     */
    public final String fileName;
    public final String inputPath;
    public final String outputDir;
    public final MainActivity activity;

    public AudioExtractListener(MainActivity activity, String fileName, String inputPath, String outputDir) {
        this.activity = activity;
        this.fileName = fileName;
        this.inputPath = inputPath;
        this.outputDir = outputDir;
    }

    @Override
    public void onCancel() {
        Log.d("MainActivity", "ExtractAudio onCancel.");
        this.activity.runOnUiThread(new ExtractCancelRunnable(this));
    }

    @Override
    public void onFail(int errorCode) {
        Log.i("MainActivity", "ExtractAudio onFail : " + errorCode);
        this.activity.runOnUiThread(new ExtractFailRunnable(this, errorCode, this.fileName, this.inputPath, this.outputDir));
    }

    @Override
    public void onProgress(int progress) {
        Log.d("MainActivity", "ExtractAudio onProgress : " + progress);
        this.activity.runOnUiThread(new ExtractProgressRunnable(this, progress));
    }

    @Override
    public void onSuccess(String outputPath) {
        this.activity.runOnUiThread(new ExtractSuccessRunnable(this, outputPath));
    }
}
