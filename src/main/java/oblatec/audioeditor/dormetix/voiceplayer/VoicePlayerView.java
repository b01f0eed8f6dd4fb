/*
 * A player row built on its own MediaPlayer, unlike the shared AudioPlayer. setAudio must run
 * before the button or seek bar are used: it creates and prepares the player, sets the seek bar
 * range to the duration in milliseconds and shows the start position against the total. The button
 * toggles playback. While playing, progressUpdater reposts itself every 500 ms through the view's
 * message queue, and PausedStateUpdater stops that loop on pause or at the end of the file.
 */
package oblatec.audioeditor.dormetix.voiceplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.IOException;

import oblatec.audioeditor.dormetix.R;

import player.AudioPlayer;
import player.PausedStateUpdater;

/**
 * Plays one audio file: a play/pause button, a seek bar showing the progress and the elapsed
 * and total time.
 */
public class VoicePlayerView extends LinearLayout {

    public MediaPlayer mediaPlayer;
    public Context context;
    public Button playPauseButton;
    public SeekBar seekBar;
    public TextView timeText;

    // Moves the seek bar and the time along while playing.
    public final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            showProgress();
            // Reposting on this view keeps the loop on the UI thread until removeCallbacks drops
            // it.
            postDelayed(this, 500);
        }
    };

    public VoicePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        inflate(context, R.layout.voice_player_view, this);
        playPauseButton = findViewById(R.id.voicePlayPause);
        seekBar = findViewById(R.id.voiceSeekBar);
        timeText = findViewById(R.id.voiceTime);
        playPauseButton.setOnClickListener(view -> togglePlayback());
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only drags by the user seek; the setProgress calls in showProgress arrive with
                // fromUser false, so they never seek back.
                if (fromUser && mediaPlayer != null) {
                    mediaPlayer.seekTo(progress);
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
     * Prepares path, so that the button plays and pauses it.
     */
    public void setAudio(String path) throws IOException {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setDataSource(path);
        mediaPlayer.prepare();
        mediaPlayer.setOnCompletionListener(player -> new PausedStateUpdater(this).run());
        // Progress is kept in milliseconds, so a 75000 ms file gives a bar from 0 to 75000.
        seekBar.setMax(mediaPlayer.getDuration());
        showProgress();
    }

    public void togglePlayback() {
        // A player that is missing or already released is only logged.
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                new PausedStateUpdater(this).run();
            } else {
                mediaPlayer.start();
                playPauseButton.setText(R.string.albumshare_pause);
                // Removing first means a loop that is already queued is not doubled.
                removeCallbacks(progressUpdater);
                post(progressUpdater);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showProgress() {
        // Throws when no file was set, since mediaPlayer is still null.
        int position = mediaPlayer.getCurrentPosition();
        seekBar.setProgress(position);
        timeText.setText(AudioPlayer.formatTime(position) + " / "
                + AudioPlayer.formatTime(mediaPlayer.getDuration()));
    }
}
