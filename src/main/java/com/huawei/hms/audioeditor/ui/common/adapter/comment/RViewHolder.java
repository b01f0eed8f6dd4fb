/*
 * RecyclerView holder that adds nothing to the base class, so adapters find child views through
 * itemView themselves.
 */
package com.huawei.hms.audioeditor.ui.common.adapter.comment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Plain holder of one list row; callers look the row's views up from itemView.
 */
public class RViewHolder extends RecyclerView.ViewHolder {
    public RViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
