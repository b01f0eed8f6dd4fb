/*
 * Draws one vertical line across the full height of the view, at an x position that callers set.
 */
package com.huawei.hms.audioeditor.ui.editor.trackview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The playhead: a vertical line over the timeline at the play position.
 */
public class NormalLineView extends View {
    private final Paint paint = new Paint();
    private float position;

    public NormalLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFE53935);
        // Stroke width is 2 dp in pixels, fixed when the view is built.
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /** x of the line in px; drawn at the next invalidate. */
    public void setPosition(float position) {
        // Only stores the value. Callers must call invalidate themselves for the line to move.
        this.position = position;
    }

    public float getPosition() {
        return position;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawLine(position, 0, position, getHeight(), paint);
    }
}
