/*
 * Starts playback when an album row is tapped. The row's file path comes from the adapter, the
 * activity's player card is shown, and the card's views go to the shared AudioPlayer before the
 * file plays.
 */
package oblatec.audioeditor.dormetix.audioalbum;

import android.view.View;

import java.io.IOException;

import player.AudioPlayer;

/**
 * Plays the tapped row's file in the album screen's player card.
 */
public class AlbumItemClickListener implements View.OnClickListener {

    public final AudioAlbumAdapter adapter;
    public final AudioAlbumAdapter.AlbumViewHolder holder;

    public AlbumItemClickListener(AudioAlbumAdapter adapter,
                                  AudioAlbumAdapter.AlbumViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The rows are inflated with the activity's context, so it leads to the player card.
        AudioAlbumActivity activity = (AudioAlbumActivity) view.getContext();
        // The position is read at click time, so a holder that was recycled onto another row plays
        // that row's file.
        String path = adapter.filePaths.get(holder.getAdapterPosition());
        activity.playerCard.setVisibility(View.VISIBLE);
        AudioPlayer player = AudioPlayer.getInstance();
        // The views are handed over before play, because play writes the seek bar range and total
        // time into them.
        player.setViews(activity.playButton, activity.pauseButton, activity.mediaSeekBar,
                activity.runTime, activity.totalTime);
        // A file the player cannot open is only logged, and the card stays as it was.
        try {
            player.play(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
