/*
 * Adapts the list of audio file paths for a RecyclerView: each row shows only the file name taken
 * from its path, and tapping a row is handled by an AlbumItemClickListener built with this adapter
 * and the row's holder.
 */
package oblatec.audioeditor.dormetix.audioalbum;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import oblatec.audioeditor.dormetix.R;

public class AudioAlbumAdapter extends RecyclerView.Adapter {

    /**
     * The list passed in is stored by reference, so the row count follows whatever that list
     * holds.
     */
    public ArrayList<String> filePaths;

    public ItemClickListener itemClickListener;

    public AudioAlbumAdapter(Context context,
                             ArrayList<String> filePaths,
                             ItemClickListener itemClickListener) {
        super();
        this.filePaths = filePaths;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return filePaths.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AlbumViewHolder rowHolder = (AlbumViewHolder) holder;
        // new File(path).getName() keeps the part after the last separator, e.g.
        // "/x/Music/App/song.mp3" shows "song.mp3".
        rowHolder.fileName.setText(new File(filePaths.get(position)).getName());

        // A new click listener is set on each bind, because recycled rows get rebound to different
        // positions.
        rowHolder.itemView.setOnClickListener(new AlbumItemClickListener(this, rowHolder));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.album_adapter, parent, false);
        return new AlbumViewHolder(view);
    }

    public class AlbumViewHolder extends RecyclerView.ViewHolder {
        public TextView fileName;

        public AlbumViewHolder(@NonNull View itemView) {
            super(itemView);

            fileName = itemView.findViewById(R.id.txtFileName);
        }
    }

    public interface ItemClickListener {
    }
}
