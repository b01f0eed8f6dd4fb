/*
 * Lists the audio files saved in the app's folder under the public Music directory, and shows an
 * adaptive banner when the device is online and ads are enabled. onCreate scans and filters the
 * folder, stores the paths in the static audioPaths, then either binds them to the RecyclerView
 * through AudioAlbumAdapter or shows the empty layout. Playback uses the AudioPlayer singleton,
 * which is paused whenever the screen leaves the foreground, and the banner is destroyed along
 * with the activity.
 */
package oblatec.audioeditor.dormetix.audioalbum;

import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.album.AlbumNoOpCallback;
import app.album.AlbumShowCallback;
import app.album.FileDateComparator;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.huawei.hms.audioeditor.common.network.NetworkUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import oblatec.audioeditor.dormetix.AudioApplication;
import oblatec.audioeditor.dormetix.R;

import player.AudioPlayer;

public class AudioAlbumActivity extends AppCompatActivity {

    public RecyclerView audioList;
    /**
     * Static, so the list outlives this activity instance; each onCreate replaces it with a
     * freshly scanned list.
     */
    public static ArrayList<String> audioPaths = new ArrayList<>();
    public AudioApplication app;
    public LinearLayout listLayout;
    public LinearLayout emptyLayout, bannerContainer;
    public CardView playerCard;
    public View playButton;
    public View pauseButton;
    public AppCompatSeekBar mediaSeekBar;
    public TextView runTime;
    public TextView totalTime;
    public ImageView backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.audio_album_activity);

        audioList = findViewById(R.id.recAudioList);
        app = AudioApplication.instance;
        listLayout = findViewById(R.id.lin1);
        emptyLayout = findViewById(R.id.lin2);
        playerCard = findViewById(R.id.cardPlayer);
        LinearLayout playerLayout = findViewById(R.id.playerLayout);
        backButton = findViewById(R.id.back_fragment_audio_format);
        bannerContainer = findViewById(R.id.gBanner);


        ArrayList<String> filepath = new ArrayList<>();
        // The folder is named after the app_name string resource, e.g. Music/<app name> on
        // external storage.
        File albumDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC) + File.separator + getString(R.string.app_name));


        // listFiles returns null when the folder does not exist or cannot be read, which leaves
        // the list empty and shows the empty layout.
        File[] files = albumDir.listFiles();
        if (files != null) {
            Arrays.sort(files, new FileDateComparator(this));

            for (int i = 0; i < files.length; i++) {
                if (files[i].isFile()) {
                    System.out.println("File " + files[i].getName());

                    // The match is a case-sensitive substring test on the whole name, so "a.mp3"
                    // passes while "A.MP3" does not.
                    if (files[i].getName().contains(".mp3") || files[i].getName().contains(".wav") ||
                            files[i].getName().contains(".flac") || files[i].getName().contains(".aac")) {
                        // Only files larger than 1024 bytes are listed; a file of exactly 1024
                        // bytes is skipped.
                        if (new File(files[i].getPath()).length() > 1024) {
                            filepath.add(files[i].getPath());
                        }
                    }

                } else if (files[i].isDirectory()) {
                    System.out.println("Directory " + files[i].getName());
                }
            }
        }
        audioPaths = filepath;
        backButton.setOnClickListener(view -> finish());

        // The banner is built only when both the network check and app.isEnabled pass; in every
        // other case the container is hidden so it takes no space.
        if (NetworkUtil.isNetworkConnected()) {
            System.out.println("ADD== 1");
            if (app.isEnabled) {
                System.out.println("ADD== 2");
                adView = new AdView(this);
                adView.setAdUnitId(app.adModel.getgBanner());
                bannerContainer.removeAllViews();
                bannerContainer.addView(adView);
                adView.setAdListener(new AlbumShowCallback(this));

                AdRequest.Builder builder = new AdRequest.Builder();
                AdRequest adRequest = new AdRequest(builder);
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                // Converts the screen width from pixels to dp for the adaptive size, e.g. 1080 px
                // at density 2.75 gives 392.7, truncated to 392.
                float widthPixels = outMetrics.widthPixels;
                float density = outMetrics.density;
                int adWidth = (int) (widthPixels / density);
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
                // The ad size must be set before loadAd is called.
                adView.setAdSize(adSize);

                adView.loadAd(adRequest);
                adView.setAdListener(new AlbumNoOpCallback(this));
            } else {
                bannerContainer.setVisibility(View.GONE);
            }
        } else {
            bannerContainer.setVisibility(View.GONE);
        }

        playButton = findViewById(R.id.play);
        pauseButton = findViewById(R.id.pause);
        mediaSeekBar = findViewById(R.id.media_seekbar);
        runTime = findViewById(R.id.run_time);
        totalTime = findViewById(R.id.total_time);


        // Falls back to the empty layout when the scan found nothing.
        if (audioPaths != null && audioPaths.size() > 0) {
            listLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            AudioAlbumAdapter adapter = new AudioAlbumAdapter(AudioAlbumActivity.this,
                    audioPaths, new AudioAlbumAdapter.ItemClickListener() {
            });
            audioList.setAdapter(adapter);
        } else {
            listLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        // Pauses the shared player so audio stops when the user leaves this screen.
        AudioPlayer.getInstance().pause();
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // adView stays null when the banner branch was skipped, so the null check is needed here.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    public AdView adView;
}
