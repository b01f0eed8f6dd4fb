/*
 * Empty ad listener for the album screen; it ignores the activity it is given and does nothing
 * when an ad loads.
 */
package app.album;

import com.google.android.gms.ads.AdListener;

import oblatec.audioeditor.dormetix.audioalbum.AudioAlbumActivity;

public class AlbumNoOpCallback extends AdListener {

    public AlbumNoOpCallback(AudioAlbumActivity activity) {}

    @Override
    public void onAdLoaded() {
    }
}
