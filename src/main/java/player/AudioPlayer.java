/*
 * Lazily created singleton around one MediaPlayer at a time. setViews must run before play,
 * because play writes to the seek bar and total time. play releases any previous player, prepares
 * the new file synchronously and starts it. start and pause swap the buttons and start or stop
 * progressUpdater, which runs every 500 ms on the main looper. release stops the loop and frees
 * the player, after which start and showProgress do nothing.
 */
package player;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.IOException;
import java.util.Locale;

/**
 * The one player of the album screen. It plays a file and drives the player card's views:
 * the play and pause buttons (one shows at a time), the seek bar and the elapsed and total time.
 */
public class AudioPlayer {

    private static AudioPlayer instance;

    public MediaPlayer mediaPlayer;
    public View playButton;
    public View pauseButton;
    public SeekBar seekBar;
    public TextView runTime;
    public TextView totalTime;

    /**
     * Bound to the main looper so the progress loop touches views on the UI thread, whichever
     * thread calls start.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    // Moves the seek bar and the elapsed time along while playing.
    public final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            showProgress();
            handler.postDelayed(this, 500);
        }
    };

    /**
     * Synchronized so two first calls from different threads cannot build two players.
     */
    public static synchronized AudioPlayer getInstance() {
        if (instance == null) {
            instance = new AudioPlayer();
        }
        return instance;
    }

    /**
     * Takes over the player card's views: play resumes, pause pauses, dragging the seek bar seeks.
     */
    public void setViews(View playButton, View pauseButton, SeekBar seekBar, TextView runTime,
                         TextView totalTime) {
        this.playButton = playButton;
        this.pauseButton = pauseButton;
        this.seekBar = seekBar;
        this.runTime = runTime;
        this.totalTime = totalTime;
        playButton.setOnClickListener(view -> start());
        pauseButton.setOnClickListener(view -> pause());
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser && mediaPlayer != null) {
                    mediaPlayer.seekTo(progress);
                    // The elapsed time is set at once, since the update loop does not run while
                    // paused.
                    runTime.setText(formatTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }

    /**
     * Plays path from its start, in place of whatever played before.
     */
    public void play(String path) throws IOException {
        // Releasing first stops the old file and its update loop before the new player replaces
        // the field.
        release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setDataSource(path);
        // prepare blocks until the file can be read, so the duration below is known.
        mediaPlayer.prepare();
        // At the end the card goes back to its paused state.
        mediaPlayer.setOnCompletionListener(player -> pause());
        seekBar.setMax(mediaPlayer.getDuration());
        totalTime.setText(formatTime(mediaPlayer.getDuration()));
        start();
    }

    public void start() {
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.start();
        playButton.setVisibility(View.GONE);
        pauseButton.setVisibility(View.VISIBLE);
        handler.removeCallbacks(progressUpdater);
        handler.post(progressUpdater);
    }

    public void pause() {
        // Pausing is skipped when the file has already ended, but the buttons are still reset,
        // which the completion listener relies on.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        handler.removeCallbacks(progressUpdater);
        // playButton is null until setViews has run; in that case only the loop is stopped.
        if (playButton != null) {
            showProgress();
            playButton.setVisibility(View.VISIBLE);
            pauseButton.setVisibility(View.GONE);
        }
    }

    public void release() {
        handler.removeCallbacks(progressUpdater);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void showProgress() {
        if (mediaPlayer == null) {
            return;
        }
        int position = mediaPlayer.getCurrentPosition();
        seekBar.setProgress(position);
        runTime.setText(formatTime(position));
    }

    // m:ss, e.g. 75000 ms gives 1:15.
    public static String formatTime(int millis) {
        // Integer division drops the remainder, e.g. 59999 ms gives 0:59. Minutes are not wrapped,
        // so 3600000 ms gives 60:00. Locale.US keeps plain digits.
        int seconds = millis / 1000;
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
