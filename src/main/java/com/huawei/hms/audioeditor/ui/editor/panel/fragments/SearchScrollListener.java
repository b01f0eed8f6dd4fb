/*
 * Loads more search results when the list is scrolled down to its end.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scrolling the search results to their end loads the next page.
 */
public class SearchScrollListener extends RecyclerView.OnScrollListener {
    private final AudioMaterialSearchPanelFragment fragment;

    public SearchScrollListener(AudioMaterialSearchPanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // dy > 0 limits this to downward scrolls. canScrollVertically(1) is false at the bottom.
        // Each scroll event at the end calls again, so repeated calls can arrive.
        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
            AudioMaterialSearchPanelFragment.loadNextPage(fragment);
        }
    }
}
