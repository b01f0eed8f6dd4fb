/*
 * Plays the clip selected in the shared editor model through a MediaPlayer and keeps the timeline
 * play time in step. togglePlay either pauses, or reuses or rebuilds the player for the selected
 * clip and starts it. It then schedules a delayed task on the main-thread handler.
 * runDelayedAction posts the play time to the model's playTime LiveData and reschedules itself
 * while playback continues. onPlayTimeChanged renders that time as mm:ss. pause and release cancel
 * all pending handler work, and release also frees the player.
 */
package com.huawei.hms.audioeditor.ui.editor.trackview.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.SwitchRunnable;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.TypedLiveDataObserver;
import com.huawei.hms.audioeditor.ui.tracks.EffectSharedViewModel;

import java.util.Locale;

/**
 * Preview strip of the editor: plays and pauses the selected clip and shows the play time on the
 * timeline. While playing, the play time is updated every UPDATE_MS.
 */
public class EditPreviewFragment extends Fragment {
    private static final String TAG = "EditPreviewFragment";
    private static final long UPDATE_MS = 100;

    /**
     * Tied to the main looper so posted tasks can touch views and set LiveData values.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private EffectSharedViewModel viewModel;
    private TextView playButton;
    private TextView timeView;
    /**
     * Null until the first play and again after release. isPlaying checks it for null first.
     */
    private MediaPlayer player;
    /**
     * Compared by reference in togglePlay to decide whether the current player can be reused.
     */
    private HAEAudioAsset playingAsset;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_preview, container, false);
        playButton = view.findViewById(R.id.tv_preview_play);
        timeView = view.findViewById(R.id.tv_preview_time);
        // The model is scoped to the activity, so the selection and play time are shared with the
        // other editor fragments.
        viewModel = new ViewModelProvider(requireActivity()).get(EffectSharedViewModel.class);
        viewModel.playTime.observe(getViewLifecycleOwner(), new TypedLiveDataObserver(this, 2));
        playButton.setOnClickListener(v -> togglePlay());
        return view;
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    private void togglePlay() {
        if (isPlaying()) {
            pause();
            return;
        }
        HAEAsset asset = viewModel.getSelectedAsset();
        if (!(asset instanceof HAEAudioAsset)) {
            return;
        }
        try {
            // A new player is built when none exists or when the selection has changed. Otherwise
            // the paused one resumes from its position.
            if (player == null || asset != playingAsset) {
                release();
                player = new MediaPlayer();
                player.setDataSource(((HAEAudioAsset) asset).getPath());
                // On completion isPlaying is already false, so pause only clears pending updates
                // and resets the button text.
                player.setOnCompletionListener(mp -> pause());
                // prepare blocks until the file is ready and throws if it cannot be read. The
                // catch below handles that case.
                player.prepare();
                // Set only after a successful prepare, so a failure leaves it null after release.
                playingAsset = (HAEAudioAsset) asset;
            }
            player.start();
            playButton.setText(R.string.editor_pause);
            // The first play-time update comes after UPDATE_MS. runDelayedAction posts the same
            // kind of task again while playing.
            handler.postDelayed(new SwitchRunnable(this, 1), UPDATE_MS);
        } catch (Exception e) {
            SmartLog.e(TAG, "play failed: " + e.getMessage());
            // Any failure in setup or start frees the player, so the next tap starts fresh.
            release();
        }
    }

    private void pause() {
        if (isPlaying()) {
            player.pause();
        }
        // Passing null removes every pending post on this handler, which stops the update loop.
        handler.removeCallbacksAndMessages(null);
        playButton.setText(R.string.editor_play);
    }

    private void release() {
        handler.removeCallbacksAndMessages(null);
        if (player != null) {
            player.release();
            player = null;
        }
        playingAsset = null;
    }

    /** Posts the play position on the timeline (clip start + position in the file, in ms). */
    public static void runDelayedAction(EditPreviewFragment fragment) {
        // For example, a clip starting at 2000 ms, at file position 3000 ms with speed 2, posts
        // 2000 + 3000 / 2 = 3500. The loop stops once playback stops.
        if (fragment.isPlaying()) {
            fragment.viewModel.playTime.setValue((double) fragment.playingAsset.getStartTime()
                    + fragment.player.getCurrentPosition() / fragment.playingAsset.getSpeed());
            fragment.handler.postDelayed(new SwitchRunnable(fragment, 1), UPDATE_MS);
        }
    }

    public static void onPlayTimeChanged(EditPreviewFragment fragment, Double time) {
        // Truncates to whole seconds. For example, 75400 ms gives 75 s and shows 01:15. Minutes
        // are not capped, so 3725 s shows 62:05.
        long seconds = (long) (time / 1000);
        fragment.timeView.setText(String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60));
    }

    @Override
    public void onDestroyView() {
        // Releasing here stops playback and pending updates before the views they write to are
        // gone.
        release();
        super.onDestroyView();
    }
}
