/*
 * Custom view that draws itself and handles touches directly. Every change goes through
 * setProgress, which clamps to 0..max and notifies the listener only when the value really
 * changes; the vertical flag flips both drawing and touch mapping.
 */
package com.huawei.hms.audioeditor.ui.common.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Slider drawn as a bar filled up to its progress. Dragging or setProgress moves it and reports
 * the new progress to the listener.
 */
public class AudioSeekBar extends View {
    public interface OnProgressChangedListener {
        void onProgressChanged(int progress);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Set by subclasses whose track runs bottom to top.
     */
    protected boolean vertical;

    private int max = 100;

    private int progress;

    private OnProgressChangedListener listener;

    public AudioSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMax(int max) {
        // Kept at least 1 so the divisions in onTouchEvent and onDraw never divide by zero.
        this.max = Math.max(max, 1);
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int value) {
        int clamped = Math.max(0, Math.min(value, max));
        // Repeated values are ignored, so the listener hears each change once.
        if (clamped == progress) {
            return;
        }
        progress = clamped;
        invalidate();
        if (listener != null) {
            listener.onProgressChanged(progress);
        }
    }

    public void setOnProgressChangeListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            float length = vertical ? getHeight() : getWidth();
            // Vertical tracks measure from the bottom edge: height 300 and y 60 give 240, which
            // with max 100 is progress 80; horizontally, width 200 and x 50 give 25. Points past
            // either end are clamped by setProgress.
            float position = vertical ? getHeight() - event.getY() : event.getX();
            if (length > 0) {
                setProgress(Math.round(position / length * max));
            }
            // Consuming DOWN is what makes the view receive the MOVE events that follow.
            return true;
        }
        return action == MotionEvent.ACTION_UP || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Grey track with the part up to the progress in blue.
        float filled = (vertical ? getHeight() : getWidth()) * (float) progress / max;
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(Color.rgb(21, 101, 192));
        if (vertical) {
            canvas.drawRect(0, getHeight() - filled, getWidth(), getHeight(), paint);
        } else {
            canvas.drawRect(0, 0, filled, getHeight(), paint);
        }
    }
}
