/*
 * A FrameLayout for one timeline row. It records which source created it. It sends hover events
 * first to an optional ExploreByTouchHelper, so the helper can map touch exploration to its
 * virtual views.
 */
package com.huawei.hms.audioeditor.ui.editor.trackview.view;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.customview.widget.ExploreByTouchHelper;

/**
 * One timeline row: holds the clip views of one lane. Hover events go to the accessibility
 * helper so its virtual views (the clips) can be touched.
 */
public class TrackViewFrameLayout extends FrameLayout {
    public enum FromType {
        FROM_MAIN_LINE_ADAPTER,
        FROM_OTHER
    }

    private final FromType fromType;

    /**
     * Public and set from outside. While it is null, hover events go straight to the default
     * handling.
     */
    public ExploreByTouchHelper accessibilityHelper;

    public TrackViewFrameLayout(Context context, FromType fromType) {
        super(context);
        this.fromType = fromType;
    }

    public FromType getFromType() {
        return fromType;
    }

    @Override
    protected boolean dispatchHoverEvent(MotionEvent event) {
        // When the helper handles the event, it is consumed here. Otherwise the normal view
        // dispatch runs.
        if (accessibilityHelper != null && accessibilityHelper.dispatchHoverEvent(event)) {
            return true;
        }
        return super.dispatchHoverEvent(event);
    }
}
