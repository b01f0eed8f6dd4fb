/*
 * Loads the next page of a sound-effect column when its list is scrolled down to the end.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scrolling a sound-effect page to its end loads the next page.
 */
public class SoundEffectScrollListener extends RecyclerView.OnScrollListener {
    private final SoundEffectItemFragment fragment;

    public SoundEffectScrollListener(SoundEffectItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // dy > 0 keeps this to downward scrolls, and the check is true again on every such event
        // at the bottom.
        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
            SoundEffectItemFragment.loadNextPage(fragment);
        }
    }
}
