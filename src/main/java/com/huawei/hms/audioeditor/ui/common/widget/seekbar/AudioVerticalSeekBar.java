/*
 * Only sets the base class's vertical flag, which flips both touch mapping and fill drawing; its
 * listener type extends the base one so it fits setOnProgressChangeListener.
 */
package com.huawei.hms.audioeditor.ui.common.widget.seekbar;

import android.content.Context;
import android.util.AttributeSet;

import com.huawei.hms.audioeditor.ui.common.utils.AudioSeekBar;

/**
 * AudioSeekBar standing upright: 0 at the bottom, max at the top.
 */
public class AudioVerticalSeekBar extends AudioSeekBar {
    public interface OnProgressChangedListener extends AudioSeekBar.OnProgressChangedListener {
    }

    public AudioVerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        vertical = true;
    }
}
