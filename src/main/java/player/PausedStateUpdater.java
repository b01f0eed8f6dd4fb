/*
 * Resets a VoicePlayerView to offer play and stops its progress loop. It does not pause the
 * MediaPlayer itself, so callers pause first or run it once playback has ended.
 */
package player;

import oblatec.audioeditor.dormetix.R;
import oblatec.audioeditor.dormetix.voiceplayer.VoicePlayerView;

/**
 * Puts a VoicePlayerView in its paused state: the button offers play again and the progress
 * updates stop.
 */
public class PausedStateUpdater implements Runnable {

    public final VoicePlayerView playerView;

    public PausedStateUpdater(VoicePlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public void run() {
        playerView.playPauseButton.setText(R.string.albumshare_play);
        playerView.removeCallbacks(playerView.progressUpdater);
    }
}
