/*
 * Share screen for a finished audio file. It shows the file name, plays the file in a
 * VoicePlayerView and asks the Play review API for a review flow, whose outcome is handled by
 * ReviewFlowListener. Playback is paused in onPause and the player is released in onDestroy.
 */
package oblatec.audioeditor.dormetix;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import app.dormetix.listeners.ReviewFlowListener;

import oblatec.audioeditor.dormetix.voiceplayer.VoicePlayerView;

import player.PausedStateUpdater;

public class AudioShareActivity extends AppCompatActivity {

    public ImageView backButton;
    public TextView audioNameText;
    public VoicePlayerView voicePlayer;

    public String sharePath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.audio_share_activity);
        // The launching intent must supply "share_path"; a null path makes the File constructor
        // below throw.
        sharePath = getIntent().getStringExtra("share_path");
        backButton = findViewById(R.id.back_fragment_audio_format);
        audioNameText = findViewById(R.id.txtAudioName);
        voicePlayer = findViewById(R.id.voicePlayerView2);


        audioNameText.setSelected(true);
        // Selection is set so a long name can scroll in a marquee if the layout enables it.
        audioNameText.setText(" " + (new File(sharePath).getName()));

        backButton.setOnClickListener(view -> {

            finish();

        });

        // A file that can't be loaded is only logged, and the screen still opens.
        try {
            voicePlayer.setAudio(sharePath);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Falls back to the activity when no application context is returned.
        Context context = getApplicationContext();
        if (context == null) {
            context = this;
        }

        ReviewManager manager = ReviewManagerFactory.create(context);
        // Without a Play Store connection the request fails (ReviewException), so the listener
        // is still called, with a failed task.
        manager.requestReviewFlow()
                .addOnCompleteListener(new ReviewFlowListener(AudioShareActivity.this, manager));


    }

    @Override
    public void onPause() {
        super.onPause();
        // The player may be null or released, so access is wrapped. The paused-state update is
        // then posted to the UI thread through the player's own context, which must be an Activity
        // for the cast to hold.
        try {
            MediaPlayer player = voicePlayer.mediaPlayer;
            if (player != null && player.isPlaying()) {
                voicePlayer.mediaPlayer.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((Activity) voicePlayer.context).runOnUiThread(new PausedStateUpdater(voicePlayer));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Stop, reset and release run in this order in one try block, so an exception at any
            // step skips the rest and is only logged.
            voicePlayer.mediaPlayer.stop();
            voicePlayer.mediaPlayer.reset();
            voicePlayer.mediaPlayer.release();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
