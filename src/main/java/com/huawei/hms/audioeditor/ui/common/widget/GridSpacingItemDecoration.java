/*
 * RecyclerView decoration: getItemOffsets sets each cell's insets from its adapter position and
 * column, and onDraw paints a divider line in the gap above every cell outside the first row.
 */
package com.huawei.hms.audioeditor.ui.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the cells of a grid of spanCount columns by spacing px between columns and rows, and
 * draws a one-pixel line of the given colour in the middle of each gap between rows.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int spacing;
    private final Paint paint = new Paint();

    public GridSpacingItemDecoration(Context context, int spanCount, int spacing, int color) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // Each column gives up the same total width: with 3 columns and spacing 12, left/right
        // insets are 0/8, 4/4 and 8/0, so every cell loses 8 px and each gap between neighbours is
        // 12.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        // Only rows after the first get a top gap, so there is no space above the grid.
        outRect.top = position >= spanCount ? spacing : 0;
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) >= spanCount) {
                // Midway through that gap, spanning only this cell's width.
                float y = child.getTop() - spacing / 2f;
                canvas.drawRect(child.getLeft(), y, child.getRight(), y + 1, paint);
            }
        }
    }
}
