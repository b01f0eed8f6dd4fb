/*
 * Robolectric tests of AudioAlbumActivity that put files in the app's folder under the public
 * Music directory, build the activity, and check which layout it shows, the order of its rows and
 * the player controls. folder() gives that folder and write() fills it, so both run before the
 * activity is built. write() also registers each file with ShadowMediaPlayer, and AudioPlayer's
 * shared MediaPlayer then plays the tapped row through that shadow.
 */
package oblatec.audioeditor.dormetix.audioalbum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import oblatec.audioeditor.dormetix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import player.AudioPlayer;

@RunWith(RobolectricTestRunner.class)
public class AudioAlbumActivityTest {

    /**
     * Gives Music/<app_name>, the same path for every call; mkdirs makes it exist even when no
     * file is written, and its result is ignored when it already exists.
     */
    private File folder() {
        File music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        File folder = new File(music,
                ApplicationProvider.getApplicationContext().getString(R.string.app_name));
        folder.mkdirs();
        return folder;
    }

    private File write(String name, int size, long modified) throws IOException {
        File file = new File(folder(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The file holds size zero bytes, so size alone decides whether a length filter lets
            // it through.
            out.write(new byte[size]);
        }
        // Modification times in milliseconds set the list order.
        file.setLastModified(modified);
        // ShadowMediaPlayer rejects a data source it has no media info for; 75000 ms of length
        // with no preparation delay lets play start at once, and it shows as 1:15.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()),
                new ShadowMediaPlayer.MediaInfo(75000, 0));
        return file;
    }

    /**
     * getChildAt counts laid-out rows, which match adapter positions only while the list is
     * unscrolled, as it is with two rows.
     */
    private static String rowName(AudioAlbumActivity activity, int row) {
        return ((TextView) activity.audioList.getChildAt(row).findViewById(R.id.txtFileName))
                .getText().toString();
    }

    @Test
    public void listsAudioNewestFirstAndPlaysTappedFile() throws IOException {
        write("old.mp3", 2048, 1_000_000_000_000L);
        File newest = write("new.wav", 2048, 1_100_000_000_000L);
        write("tiny.mp3", 100, 1_200_000_000_000L);
        write("notes.txt", 2048, 1_300_000_000_000L);

        ActivityController<AudioAlbumActivity> controller =
                Robolectric.buildActivity(AudioAlbumActivity.class).setup();
        AudioAlbumActivity activity = controller.get();
        // Runs work the activity posted to the main thread before the list is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, activity.listLayout.getVisibility());
        assertEquals(View.GONE, activity.emptyLayout.getVisibility());
        // Of four files only two stay: tiny.mp3 is newer but 100 bytes, and notes.txt is newest
        // but not audio; new.wav at 1.1e12 then sorts above old.mp3 at 1.0e12.
        assertEquals(2, activity.audioList.getAdapter().getItemCount());
        assertEquals("new.wav", rowName(activity, 0));
        assertEquals("old.mp3", rowName(activity, 1));

        activity.audioList.getChildAt(0).performClick();
        MediaPlayer player = AudioPlayer.getInstance().mediaPlayer;
        assertEquals(View.VISIBLE, activity.playerCard.getVisibility());
        assertEquals(DataSource.toDataSource(newest.getPath()), shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());
        assertEquals("1:15", activity.totalTime.getText().toString());
        assertEquals(View.VISIBLE, activity.pauseButton.getVisibility());

        activity.pauseButton.performClick();
        assertFalse(player.isPlaying());
        assertEquals(View.VISIBLE, activity.playButton.getVisibility());
        assertEquals(View.GONE, activity.pauseButton.getVisibility());
        activity.playButton.performClick();
        assertTrue(player.isPlaying());

        // Drives onPause, which is expected to stop playback.
        controller.pause();
        assertFalse(player.isPlaying());
    }

    @Test
    public void emptyFolderShowsEmptyLayout() {
        // Makes the folder but writes nothing, so the activity finds it empty.
        folder();
        AudioAlbumActivity activity =
                Robolectric.buildActivity(AudioAlbumActivity.class).setup().get();

        assertEquals(View.GONE, activity.listLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.emptyLayout.getVisibility());
    }
}
