/*
 * Adapts the material list for a sound-effect panel. Selection, play state and the set of content
 * ids being downloaded are all held here and read at bind time. Changing selection or play
 * position redraws only the old and new rows. Taps are resolved to the holder's current position
 * when they happen. Rows that are mid-download ignore taps.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.adapter.comment.RViewHolder;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Material rows: name and length, a spinner while downloading, the playing row activated, and
 * "use" on the selected row once downloaded. A tap selects the row and tells the listener.
 */
public class SoundEffectAdapter extends RecyclerView.Adapter<RViewHolder> {
    /** position is the row, dataPosition the list index (the same here). */
    public interface OnItemClickListener {
        void onItemClick(int position, int dataPosition, MaterialsCutContent content);

        void onUseClick(int position, int dataPosition, MaterialsCutContent content);
    }

    private final Context context;
    private final List<MaterialsCutContent> list;
    private final int layoutId;
    /** Content ids of the downloads under way. */
    private final Set<String> downloading = new HashSet<>();
    /**
     * -1 means no selected row; the same holds for playPosition.
     */
    private int selectPosition = -1;
    private int playPosition = -1;
    private OnItemClickListener listener;

    public SoundEffectAdapter(Context context, List<MaterialsCutContent> list, int layoutId) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * Both the old and new rows are redrawn so the "use" button moves from one to the other.
     * notifyRow skips -1 and any out-of-range position.
     */
    public void setSelectPosition(int position) {
        int old = selectPosition;
        selectPosition = position;
        notifyRow(old);
        notifyRow(position);
    }

    public void setPlayPosition(int position) {
        int old = playPosition;
        playPosition = position;
        notifyRow(old);
        notifyRow(position);
    }

    /**
     * Guards against -1 and stale positions beyond the list, which notifyItemChanged must not
     * receive.
     */
    private void notifyRow(int position) {
        if (position >= 0 && position < list.size()) {
            notifyItemChanged(position);
        }
    }

    /**
     * This only records the id. The spinner appears when the row is next bound, so the caller has
     * to trigger a redraw.
     */
    public void addDownloadContent(MaterialsCutContent content) {
        downloading.add(content.getContentId());
    }

    public void addDownloading(MaterialsCutContent content) {
        addDownloadContent(content);
    }

    public void removeDownloadContent(String contentId) {
        downloading.remove(contentId);
    }

    public void removeDownloading(String contentId) {
        removeDownloadContent(contentId);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RViewHolder holder, int position) {
        MaterialsCutContent content = list.get(position);
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.tv_material_name)).setText(content.getContentName());
        ((TextView) row.findViewById(R.id.tv_material_duration)).setText(
                String.format(Locale.ROOT, "%.1fs", content.getMaterialDuration() / 1000f));
        boolean loading = downloading.contains(content.getContentId());
        // A material counts as downloaded once it has a non-empty local path.
        boolean downloaded = !TextUtils.isEmpty(content.getLocalPath());
        row.findViewById(R.id.progress_bar_cycle).setVisibility(loading ? View.VISIBLE : View.GONE);
        // Only the circular spinner is used here; the linear bar and its percentage text are
        // always hidden.
        row.findViewById(R.id.progress_bar).setVisibility(View.GONE);
        row.findViewById(R.id.progress_value_text).setVisibility(View.GONE);
        row.setActivated(position == playPosition);
        View use = row.findViewById(R.id.tv_material_use);
        // "use" appears only on a row that is both selected and downloaded.
        use.setVisibility(downloaded && position == selectPosition ? View.VISIBLE : View.GONE);
        // Listeners are set again on every bind and capture the holder, not the position, so a row
        // that moved still reports its current place.
        row.setOnClickListener(v -> onRowClick(holder, false));
        use.setOnClickListener(v -> onRowClick(holder, true));
    }

    private void onRowClick(RViewHolder holder, boolean use) {
        // A holder that is no longer bound reports a negative position, and the tap is dropped.
        int position = holder.getAdapterPosition();
        // Without a listener the tap changes nothing, including the selection. A row still
        // downloading ignores both tap kinds.
        if (position < 0 || listener == null || downloading.contains(list.get(position).getContentId())) {
            return;
        }
        // "use" leaves the selection as it is. A plain tap selects the row first, so the listener
        // sees the new selection.
        if (use) {
            listener.onUseClick(position, position, list.get(position));
        } else {
            setSelectPosition(position);
            listener.onItemClick(position, position, list.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
