/*
 * Ad listener whose constructor ignores the activity it is given and whose load callback is empty,
 * so ads load without side effects.
 */
package app.dormetix.listeners;

import com.google.android.gms.ads.AdListener;

import oblatec.audioeditor.dormetix.AudioFormatActivity;

/**
 * Keeps nothing from the activity, and onAdLoaded() does nothing, so running it has no effect.
 */
public class EmptyAdListener extends AdListener {

    public EmptyAdListener(AudioFormatActivity activity) {
    }
    @Override
    public void onAdLoaded() {
    }
}
