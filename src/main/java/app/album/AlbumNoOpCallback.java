package app.album;

import ads.AdEventListener;

import oblatec.audioeditor.dormetix.audioalbum.AudioAlbumActivity;

/**
 * Ignores ad load events; the activity argument is accepted but not kept.
 */
public class AlbumNoOpCallback extends AdEventListener {

    public AlbumNoOpCallback(AudioAlbumActivity activity) {}

    @Override
    public void onAdLoaded() {
    }
}
