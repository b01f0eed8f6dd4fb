/*
 * Runs the recording panel. A main-thread handler reposts the ticker each second while the
 * recorder runs, and runDelayedAction updates the shown seconds. Confirm stops the recorder into a
 * new WAV file in the app's files folder and adds it to the timeline. Cancel, or the panel's view
 * being destroyed, removes pending ticks and cancels the recording.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.huawei.hms.audioeditor.sdk.ai.MicrophoneRecorder;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.common.utils.DigitalLocal;
import com.huawei.hms.audioeditor.ui.common.utils.ToastUtil;
import com.huawei.hms.audioeditor.ui.tracks.EffectSharedViewModel;

import java.io.File;
import java.io.IOException;

/**
 * Recorder panel: the record button starts recording, the shown time goes up each second, and
 * confirm ends the recording and adds it to the timeline. Cancel drops it.
 */
public class AudioRecorderPanelFragment extends BaseFragment {
    private static final long TICK_MS = 1000;

    private final MicrophoneRecorder recorder = new MicrophoneRecorder();

    /**
     * Bound to the main looper, so ticks run on the UI thread and may touch the time view.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final SwitchRunnable ticker = new SwitchRunnable(this, 0);

    private TextView timeView;

    private EffectSharedViewModel sharedViewModel;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_recorder_panel;
    }

    @Override
    public void initViews(View root) {
        ((TextView) root.findViewById(R.id.tv_panel_nav_title)).setText(R.string.record);
        timeView = root.findViewById(R.id.tv_record_time);
        root.findViewById(R.id.tv_record).setOnClickListener(v -> {
            // A second tap while recording is ignored, so only one tick chain is ever started.
            if (!recorder.isRecording()) {
                recorder.start();
                handler.postDelayed(ticker, TICK_MS);
            }
        });
        root.findViewById(R.id.iv_panel_sure).setOnClickListener(v -> onConfirmClick());
        root.findViewById(R.id.iv_panel_cancel).setOnClickListener(v -> {
            recorder.cancel();
            navController.navigate(R.id.audioEditMenuFragment, null);
        });
    }

    @Override
    public void initViewModels() {
        sharedViewModel = new ViewModelProvider(requireActivity(), factory).get(EffectSharedViewModel.class);
    }

    private void onConfirmClick() {
        // Confirm without a recording just returns to the menu.
        if (recorder.isRecording()) {
            // The name carries the current time in milliseconds, so each recording gets its own
            // file.
            String path = new File(context.getFilesDir(), "record_" + System.currentTimeMillis() + ".wav").getPath();
            try {
                recorder.stop(path);
                sharedViewModel.addSoundEffect(getString(R.string.record), path, true);
                refreshEditor(sharedViewModel);
            } catch (IOException e) {
                // When stopping fails, the clip is not added and the panel still returns to the
                // menu.
                ToastUtil.makeToast(context, getString(R.string.panel_failed)).show();
            }
        }
        navController.navigate(R.id.audioEditMenuFragment, null);
    }

    /**
     * Shows the recorded time and comes back a second later while recording goes on.
     */
    static void runDelayedAction(AudioRecorderPanelFragment fragment) {
        if (fragment.recorder.isRecording()) {
            // Integer division drops partial seconds, e.g. 2999 ms shows as 2.
            fragment.timeView.setText(DigitalLocal.format(fragment.recorder.getElapsedMs() / 1000) + "s");
            // The chain ends by itself on the first tick after recording stops.
            fragment.handler.postDelayed(fragment.ticker, TICK_MS);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending ticks are removed so none runs against a view that is gone. A recording that was
        // not confirmed is dropped.
        handler.removeCallbacks(ticker);
        recorder.cancel();
    }
}
