/*
 * Callback with the tapped item's position and its data.
 */
package com.huawei.hms.audioeditor.ui.common.listener;

/**
 * Called by list adapters when an item is tapped.
 */
public interface OnItemSelectListener<T> {
    void onItemClick(int position, T data);
}
