/*
 * Runs the editor screen. It reads the export folder and the first audio files from the launching
 * intent. It feeds picked audio into the shared view model and rebuilds the timeline whenever the
 * model's clips or selection change. The play time moves the play line on the same 120
 * px-per-second scale used for clip widths. Export takes the model's audio clips, renders them on
 * a worker thread, and reports the result to the callback held by HAEUIManager.
 */
package com.huawei.hms.audioeditor.ui.editor;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProvider;

import com.huawei.hms.audioeditor.sdk.HAEExportRenderer;
import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.api.AudioExportCallBack;
import com.huawei.hms.audioeditor.ui.api.AudioInfo;
import com.huawei.hms.audioeditor.ui.api.HAEUIManager;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.SwitchRunnable;
import com.huawei.hms.audioeditor.ui.editor.trackview.fragment.EditPreviewFragment;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.BaseWaveTrackView;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.NormalLineView;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.TrackViewFrameLayout;
import com.huawei.hms.audioeditor.ui.tracks.EffectSharedViewModel;
import com.huawei.hms.audioeditor.ui.tracks.TrackModel;
import com.huawei.hms.audioeditor.ui.tracks.TrackViewAccessibilityHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The editor: a top bar (back, export), the preview strip, the timeline (one row per lane of the
 * track model, one wave view per clip) and the panels, hosted by a NavHostFragment whose graph
 * starts at the menu.
 */
public class AudioEditorActivity extends AppCompatActivity {
    public static final String EXTRA_CUSTOM_MENU = "custom_menu_list";
    public static final String EXTRA_SECOND_MENU = "second_menu_list";
    public static final String EXTRA_FILE_PATHS = "file_paths";
    public static final String EXTRA_EXPORT_PATH = "export_path";
    public static final String ACTION_CHOOSE_AUDIO = "com.huawei.hms.audioeditor.chooseaudio";
    /**
     * The picker's answer is used only when it returns this request code together with
     * RESULT_CODE_AUDIO; any other result code, including a cancel, is ignored.
     */
    public static final int REQUEST_CHOOSE_AUDIO = 1002;
    public static final int RESULT_CODE_AUDIO = 200;
    /** Timeline scale. */
    public static final float PX_PER_SECOND = 120f;

    /**
     * Scoped to this activity, so panels that ask the activity's ViewModelProvider for
     * EffectSharedViewModel get this same instance and share clips, selection and play time with
     * the timeline.
     */
    public EffectSharedViewModel viewModel;
    private LinearLayout trackRows;
    private NormalLineView playLine;
    private String exportPath;
    /**
     * True from the start of a render until its result is handled on the UI thread; while set,
     * further export taps do nothing.
     */
    private boolean exporting;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_editor);
        // The view model outlives configuration changes, so clips added before a rotation are
        // still there after it.
        viewModel = new ViewModelProvider(this).get(EffectSharedViewModel.class);
        // May be absent from the intent; it is used only as the parent folder of the exported
        // file.
        exportPath = getIntent().getStringExtra(EXTRA_EXPORT_PATH);
        trackRows = findViewById(R.id.ll_track_rows);
        playLine = findViewById(R.id.play_line);
        findViewById(R.id.iv_editor_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_editor_export).setOnClickListener(v -> export());

        // The preview fragment and the intent's files are added only on first creation. A
        // recreated activity keeps its restored fragment and view-model clips, and adding them
        // again would duplicate both.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_preview, new EditPreviewFragment()).commitNow();
            addAudioFiles(getIntent().getStringArrayListExtra(EXTRA_FILE_PATHS));
        }
        // A change to either the clip list or the selected uuid rebuilds every row, because each
        // wave view is built with the selection.
        viewModel.getClips().observe(this, clips -> refreshTimeline());
        viewModel.getSelectedUuid().observe(this, uuid -> refreshTimeline());
        viewModel.playTime.observe(this, time -> {
            // Converts milliseconds to pixels, e.g. time 2500 gives 2.5 s × 120 = 300 px.
            playLine.setPosition((float) (time / 1000.0 * PX_PER_SECOND));
            playLine.post(new SwitchRunnable(playLine, 2));
        });
    }

    /**
     * Never returns null: a missing extra yields a new empty list. The flag picks the second-level
     * menu extra over the custom menu extra.
     */
    public ArrayList<Integer> getMenuList(boolean second) {
        ArrayList<Integer> list = getIntent().getIntegerArrayListExtra(second ? EXTRA_SECOND_MENU : EXTRA_CUSTOM_MENU);
        return list != null ? list : new ArrayList<>();
    }

    /** Menu "add audio": the picker answers with RESULT_CODE_AUDIO and "audio_path_list". */
    public void chooseAudio() {
        startActivityForResult(new Intent(ACTION_CHOOSE_AUDIO), REQUEST_CHOOSE_AUDIO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is checked for null because a result may carry no intent.
        if (requestCode == REQUEST_CHOOSE_AUDIO && resultCode == RESULT_CODE_AUDIO && data != null) {
            addAudioFiles((List<String>) data.getSerializableExtra("audio_path_list"));
        }
    }

    /**
     * A null list is ignored. Each path is added on its own, so one bad path does not stop the
     * rest. A null path or a rejected add shows one toast per failed entry.
     */
    private void addAudioFiles(List<String> paths) {
        if (paths == null) {
            return;
        }
        for (String path : paths) {
            // The clip is named after the last segment of its path, e.g. "/sdcard/a/song.mp3"
            // becomes "song.mp3".
            if (path == null || !viewModel.addSoundEffect(new File(path).getName(), path, false)) {
                Toast.makeText(this, R.string.editor_add_audio_fail, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /** Rebuilds the timeline rows from the track model. */
    public void refreshTimeline() {
        // Rows are rebuilt from scratch, with one row per track item in model order.
        trackRows.removeAllViews();
        String selected = viewModel.getSelectedUuid().getValue();
        for (TrackModel.TrackItem item : viewModel.trackModel.items) {
            TrackViewFrameLayout row = new TrackViewFrameLayout(this, TrackViewFrameLayout.FromType.FROM_MAIN_LINE_ADAPTER);
            // A row is 56 dp converted to pixels, e.g. 168 px on a screen with density 3.0.
            int height = (int) (56 * getResources().getDisplayMetrics().density);
            row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, height));
            List<HAEAsset> assets = item.clip.assets;
            for (int i = 0; i < assets.size(); i++) {
                HAEAsset asset = assets.get(i);
                BaseWaveTrackView clipView = new BaseWaveTrackView(this, asset, item.clip.lane, i, selected);
                // Width is duration in seconds × 120, e.g. a 500 ms clip is 60 px wide. It is kept
                // at least 1 px so a zero-length clip still has a view.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        Math.max(1, (int) (asset.getDuration() / 1000f * PX_PER_SECOND)), height);
                // The clip sits at its start time on the same scale, e.g. a start of 1000 ms gives
                // a 120 px left margin.
                params.leftMargin = (int) (asset.getStartTime() / 1000f * PX_PER_SECOND);
                clipView.setLayoutParams(params);
                // Tapping a clip only changes the selection; the selection observer then rebuilds
                // the timeline.
                clipView.setOnClickListener(v -> viewModel.selectAsset(asset.getUuid()));
                row.addView(clipView);
            }
            TrackViewAccessibilityHelper helper = new TrackViewAccessibilityHelper(row);
            ViewCompat.setAccessibilityDelegate(row, helper);
            // The helper is both set as the delegate and stored on the row, so the row can reach
            // it later.
            row.accessibilityHelper = helper;
            trackRows.addView(row);
        }
    }

    /** Renders the clips into one WAV file in the export folder and tells the callback. */
    public void export() {
        // The callback may be null; every report below checks for that before calling it.
        AudioExportCallBack callback = HAEUIManager.getInstance().getCallback();
        List<HAEAudioAsset> clips = viewModel.getAudioAssets();
        // The empty check comes before the busy check, so an empty timeline always reports
        // EXPORT_FAIL_NO_AUDIO even while a render is running.
        if (clips.isEmpty()) {
            Toast.makeText(this, R.string.editor_export_empty, Toast.LENGTH_SHORT).show();
            if (callback != null) {
                callback.onAudioExportFailed(HAEUIManager.EXPORT_FAIL_NO_AUDIO);
            }
            return;
        }
        if (exporting) {
            return;
        }
        exporting = true;
        // The file name carries the current time in milliseconds, so repeated exports do not
        // overwrite each other.
        String outPath = new File(exportPath, "audio_" + System.currentTimeMillis() + ".wav").getPath();
        new Thread(() -> {
            // Rendering runs off the main thread and uses the cache folder for its scratch work.
            // It gets the clip list taken before the thread started.
            boolean done = HAEExportRenderer.render(clips, outPath, getCacheDir().getPath());
            runOnUiThread(() -> {
                // The flag is cleared on the UI thread, the same thread that reads it in export.
                exporting = false;
                if (done) {
                    if (callback != null) {
                        callback.onAudioExportSuccess(new AudioInfo(outPath));
                    }
                    // A successful export closes the editor; a failed one stays open so the user
                    // can retry.
                    finish();
                } else {
                    Toast.makeText(this, R.string.editor_export_fail, Toast.LENGTH_SHORT).show();
                    if (callback != null) {
                        callback.onAudioExportFailed(HAEUIManager.EXPORT_FAIL_RENDER);
                    }
                }
            });
        }).start();
    }
}
