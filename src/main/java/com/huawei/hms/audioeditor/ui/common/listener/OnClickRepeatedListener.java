/*
 * Wraps another click listener and drops clicks that come too soon after the last one passed on;
 * the timing state is per instance.
 */
package com.huawei.hms.audioeditor.ui.common.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * Passes a click on only when the previous one was at least CLICK_INTERVAL ms earlier, so a
 * double tap does not run an action twice.
 */
public class OnClickRepeatedListener implements View.OnClickListener {
    private static final long CLICK_INTERVAL = 500;

    private final View.OnClickListener listener;

    /**
     * Starting at -CLICK_INTERVAL lets the first click through whatever the clock reads.
     */
    private long lastClickTime = -CLICK_INTERVAL;

    public OnClickRepeatedListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < CLICK_INTERVAL) {
            return;
        }
        // Only accepted clicks move the mark: clicks at 1000, 1300 and 1600 ms pass, drop and
        // pass, since 1600 is measured from 1000.
        lastClickTime = now;
        listener.onClick(view);
    }
}
