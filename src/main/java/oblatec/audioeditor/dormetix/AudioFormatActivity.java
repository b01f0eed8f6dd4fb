/*
 * Drives a conversion screen. A picker activity returns a list of paths, and the first one is
 * shown on the pick button. The radio group and the convert button hand off to listeners, and
 * startConversion runs HAEAudioExpansion.transformAudio with a progress dialog. TransformCallback
 * moves each SDK event onto the UI thread, and every end clears converting and dismisses the
 * dialog before telling the user. A banner ad is added only with a network and ads enabled.
 */
package oblatec.audioeditor.dormetix;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.dormetix.listeners.AdVisibilityListener;
import app.dormetix.listeners.ConvertClickListener;
import app.dormetix.listeners.EmptyAdListener;
import app.dormetix.listeners.FinishClickListener;
import app.dormetix.listeners.FormatCheckListener;
import app.dormetix.listeners.RenameConfirmListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.huawei.hms.audioeditor.common.network.NetworkUtil;
import com.huawei.hms.audioeditor.sdk.AudioTransformCallBack;
import com.huawei.hms.audioeditor.sdk.HAEAudioExpansion;

import java.io.File;
import java.util.List;

import oblatec.audioeditor.dormetix.widget.EditDialogFragment;
import oblatec.audioeditor.dormetix.widget.ProgressDialog;

/**
 * Format conversion screen: the user picks an audio file, chooses mp3, wav or flac, and Convert
 * writes the first picked file in that format into Music/<app name>/.
 */
public class AudioFormatActivity extends AppCompatActivity {
    /** Request code of the AudioFilePickerActivity call; its result code is 200. */
    public static final int REQUEST_PICK_AUDIO = 1002;
    /**
     * Checked together with the request code in onActivityResult; any other result code, such as a
     * cancel, is ignored.
     */
    public static final int RESULT_AUDIO_PICKED = 200;

    /** Banner area, shown once an ad has loaded. */
    public View loadingView;
    public LinearLayout bannerContainer;
    public Button pickButton;
    public AdView adView;
    public ProgressDialog progressDialog;

    /**
     * Set by startConversion and cleared by TransformCallback.finish on success, failure and
     * cancel alike.
     */
    public boolean converting;
    public String format = "";
    /**
     * Null until a pick returns; the whole list is kept, though only the first path is shown.
     */
    public List<String> inputPaths;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.audio_format_activity);

        ImageView backButton = findViewById(R.id.back_fragment_audio_format);
        RadioGroup formatGroup = findViewById(R.id.radio_group_fragment_audio_format);
        pickButton = findViewById(R.id.btnPickAudio);
        Button convertButton = findViewById(R.id.btnConvert);
        loadingView = findViewById(R.id.loadingView);
        bannerContainer = findViewById(R.id.gBanner);

        backButton.setOnClickListener(new FinishClickListener(this));
        formatGroup.setOnCheckedChangeListener(new FormatCheckListener(this));
        // The picker's answer arrives in onActivityResult under REQUEST_PICK_AUDIO.
        pickButton.setOnClickListener(v -> startActivityForResult(new Intent(this, AudioFilePickerActivity.class), REQUEST_PICK_AUDIO));
        convertButton.setOnClickListener(new ConvertClickListener(this));

        // The banner needs both a connection and ads enabled.
        AudioApplication app = AudioApplication.instance;
        if (NetworkUtil.isNetworkConnected() && app.isEnabled) {
            adView = new AdView(this);
            adView.setAdUnitId(app.adModel.getgBanner());
            bannerContainer.removeAllViews();
            bannerContainer.addView(adView);
            adView.setAdListener(new AdVisibilityListener(this));
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            // The width is passed in dp. For example, 1080 px at density 3.0 gives 360, which the
            // anchored adaptive size uses to choose the banner height.
            adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (metrics.widthPixels / metrics.density)));
            // Loading starts only after the listener is set, so the first ad event is heard.
            adView.loadAd(new AdRequest(new AdRequest.Builder()));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_AUDIO && resultCode == RESULT_AUDIO_PICKED && data != null) {
            // The extra is cast to List<String> without a check; any other type under that key
            // throws ClassCastException here.
            inputPaths = (List<String>) data.getSerializableExtra("audio_path_list");
            // An empty list or a null first path leaves the button text as it was.
            if (inputPaths != null && !inputPaths.isEmpty() && inputPaths.get(0) != null) {
                pickButton.setText(new File(inputPaths.get(0)).getName());
            }
        }
    }

    @Override
    public void onDestroy() {
        // A late ad event must not reach this finished activity.
        if (adView != null) {
            // Only when onCreate created the banner; otherwise adView is null.
            adView.setAdListener(new EmptyAdListener(this));
        }
        super.onDestroy();
    }

    /** Converts sourcePath into targetPath, whose extension names the format. */
    public void startConversion(String sourcePath, String targetPath) {
        converting = true;
        // A new dialog is made for each conversion and kept in progressDialog, where the callback
        // updates and dismisses it.
        progressDialog = ProgressDialog.newInstance(getString(R.string.format_converting));
        progressDialog.show(getSupportFragmentManager(), "ProgressDialogFragment");
        // The callback keeps both paths so that a name clash can offer a rename for the same
        // source.
        HAEAudioExpansion.getInstance().transformAudio(this, sourcePath, targetPath, new TransformCallback(this, sourcePath, targetPath));
    }

    /**
     * Receives the conversion events on the worker thread and handles each on the UI thread.
     */
    public static class TransformCallback implements AudioTransformCallBack {
        public final AudioFormatActivity activity;
        public final String sourcePath;
        public final String targetPath;

        public TransformCallback(AudioFormatActivity activity, String sourcePath, String targetPath) {
            this.activity = activity;
            this.sourcePath = sourcePath;
            this.targetPath = targetPath;
        }

        @Override
        public void onProgress(int progress) {
            // Each event becomes its own UI task, so progress updates reach the dialog in the
            // order the SDK sent them.
            activity.runOnUiThread(() -> activity.progressDialog.setProgress(progress));
        }

        @Override
        public void onSuccess(String outAudioPath) {
            activity.runOnUiThread(() -> {
                // finish runs before the toast in every outcome, so the dialog is gone and
                // converting is false before the user is told.
                finish();
                Toast.makeText(activity, activity.getString(R.string.format_success, outAudioPath), Toast.LENGTH_LONG).show();
            });
        }

        @Override
        public void onFail(int errCode) {
            activity.runOnUiThread(() -> {
                finish();
                // 1006: the target file already exists, so ask for another name
                if (errCode == 1006) {
                    Toast.makeText(activity, activity.getString(R.string.file_exists), Toast.LENGTH_SHORT).show();
                    // The rename dialog is prefilled with the name minus its last extension:
                    // "song.flac" gives "song", and a name without a dot stays whole.
                    // RenameConfirmListener is given this callback and sourcePath.
                    String name = new File(targetPath).getName();
                    int dot = name.lastIndexOf('.');
                    EditDialogFragment.newInstance("", dot < 0 ? name : name.substring(0, dot), new RenameConfirmListener(this, sourcePath))
                        .show(activity.getSupportFragmentManager(), "EditDialogFragment");
                } else {
                    // Any other code is shown as a number after the failure text.
                    Toast.makeText(activity, activity.getString(R.string.format_fail) + " , errCode : " + errCode, Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public void onCancel() {
            activity.runOnUiThread(() -> {
                finish();
                Toast.makeText(activity, activity.getString(R.string.format_cancel), Toast.LENGTH_SHORT).show();
            });
        }

        // Ends the running conversion: a new one may start.
        private void finish() {
            // Shared by all three end events, so every ending clears converting and closes the
            // dialog.
            activity.converting = false;
            activity.progressDialog.dismiss();
        }
    }
}
