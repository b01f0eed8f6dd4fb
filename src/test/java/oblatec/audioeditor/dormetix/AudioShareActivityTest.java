/*
 * Opens AudioShareActivity with a share_path extra and checks that it shows the file name and
 * plays or pauses the file through its VoicePlayerView. It also checks that leaving the screen
 * pauses playback and that destroying the screen releases the player. ShadowMediaPlayer is given a
 * 5 s duration for the file, so the time label and play states can be checked without decoding
 * audio. The main looper is idled after setup so the review request's listener runs, and the test
 * checks that no other screen is started.
 */
package oblatec.audioeditor.dormetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import oblatec.audioeditor.dormetix.voiceplayer.VoicePlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AudioShareActivityTest {

    @Test
    public void playsSharedFileAndAsksForReview() throws IOException {
        Context context = ApplicationProvider.getApplicationContext();
        // 2048 zero bytes are enough, because ShadowMediaPlayer plays from the registered
        // MediaInfo and does not decode the file.
        File file = new File(context.getFilesDir(), "extracted song.mp3");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[2048]);
        }
        // Registers a 5000 ms duration with no preparation delay for this path, which gives the
        // 0:05 in the time label.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()),
                new ShadowMediaPlayer.MediaInfo(5000, 0));

        Intent intent = new Intent(context, AudioShareActivity.class)
                .putExtra("share_path", file.getPath());
        ActivityController<AudioShareActivity> controller =
                Robolectric.buildActivity(AudioShareActivity.class, intent).setup();
        AudioShareActivity activity = controller.get();
        // Runs the review request's listener; without a Play Store it fails and launches nothing.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The name is shown after a leading space.
        assertEquals(" extracted song.mp3", activity.audioNameText.getText().toString());
        VoicePlayerView view = activity.voicePlayer;
        // Like a real player, a released one throws.
        shadowOf(view.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // The label is position / duration, formatted as m:ss.
        assertEquals("0:00 / 0:05", view.timeText.getText().toString());
        // Each click toggles playback, and the button text shows the next action.
        view.playPauseButton.performClick();
        assertTrue(view.mediaPlayer.isPlaying());
        assertEquals("Pause", view.playPauseButton.getText().toString());
        view.playPauseButton.performClick();
        assertFalse(view.mediaPlayer.isPlaying());
        assertEquals("Play", view.playPauseButton.getText().toString());

        view.playPauseButton.performClick();
        // Pausing the screen stops playback and resets the button to Play.
        controller.pause();
        assertFalse(view.mediaPlayer.isPlaying());
        assertEquals("Play", view.playPauseButton.getText().toString());

        // Back on the screen the file plays again; the player is released with the screen.
        controller.stop().restart().resume();
        view.playPauseButton.performClick();
        assertTrue(view.mediaPlayer.isPlaying());
        controller.pause().stop().destroy();
        // END shows the player was released when the screen was destroyed.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(view.mediaPlayer).getState());
        // Nothing else, such as a review screen, was started during the whole run.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
