/*
 * Holds the base adapter for panel lists whose items are shown as a single text cell. Subclasses
 * own the list through the protected data field and supply each item's string resource and whether
 * it is highlighted. The base inflates the cell, binds name and highlight, and forwards taps to
 * the listener.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.listener.OnItemSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * List of named items, each shown as a text cell that is highlighted when selected.
 */
abstract class TextItemAdapter<T> extends RecyclerView.Adapter<TextItemAdapter.ViewHolder> {
    private final Context context;

    private final OnItemSelectListener<T> listener;

    /**
     * Subclasses may replace this list, even with null; getItemCount treats null as empty.
     */
    protected List<T> data = new ArrayList<>();

    TextItemAdapter(Context context, OnItemSelectListener<T> listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Must return a string resource id, since it is passed to TextView.setText(int).
     */
    abstract int getNameId(T item);

    abstract boolean isSelected(T item);

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.panel_item_text, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The item is captured at bind time, while the position passed to the listener is read
        // from the holder at tap time.
        T item = data.get(position);
        holder.name.setText(getNameId(item));
        // The highlight uses the view's selected state, so the cell's look depends on the layout's
        // state drawables.
        holder.name.setSelected(isSelected(item));
        holder.name.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition(), item));
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            // The cast requires panel_item_text to have a TextView as its root view.
            name = (TextView) itemView;
        }
    }
}
