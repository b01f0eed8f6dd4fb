/*
 * Reacts to the keyboard's search action in the search box by passing the box's current text to
 * the search panel's search method.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's search key searches for the typed keyword.
 */
public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    private final AudioMaterialSearchPanelFragment fragment;

    public SearchEditorActionListener(AudioMaterialSearchPanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Returning false for other actions leaves them to the default editor handling.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        // Text is passed as typed, including an empty string.
        fragment.search(view.getText().toString());
        return true;
    }
}
