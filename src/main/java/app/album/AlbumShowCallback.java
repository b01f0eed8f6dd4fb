/*
 * Ad listener for the album screen that makes the activity's banner container visible once a
 * banner ad has loaded, so the container can stay hidden until an ad is ready.
 */
package app.album;

import android.view.View;

import com.google.android.gms.ads.AdListener;

import oblatec.audioeditor.dormetix.audioalbum.AudioAlbumActivity;

public class AlbumShowCallback extends AdListener {

    public final AudioAlbumActivity activity;

    public AlbumShowCallback(AudioAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        System.out.println("ADD== 3");
        // The container is only shown here, so a failed load leaves it in whatever state the
        // activity set.
        activity.bannerContainer.setVisibility(View.VISIBLE);
    }
}
