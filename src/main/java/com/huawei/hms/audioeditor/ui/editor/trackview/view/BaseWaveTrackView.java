/*
 * Draws an audio clip as a filled block with its name. When the clip is the selected one it adds
 * an outline. The name comes from the content description, which the constructor sets only for
 * audio assets, so accessibility services read the same text.
 */
package com.huawei.hms.audioeditor.ui.editor.trackview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;

/**
 * An audio clip on the timeline: a block with the clip's name, outlined when selected.
 */
public class BaseWaveTrackView extends BaseTrackView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BaseWaveTrackView(Context context, HAEAsset asset, int lineIndex, int index, String selectedUuid) {
        super(context, asset, lineIndex, index, selectedUuid);
        if (asset instanceof HAEAudioAsset) {
            setContentDescription(((HAEAudioAsset) asset).getAudioName());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insets and sizes are in dp, converted here by density so the look is the same across
        // screens.
        float density = getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF2E6B8F);
        // Inset by 1 dp on every side so neighbouring clips keep a gap.
        canvas.drawRect(density, density, getWidth() - density, getHeight() - density, paint);
        if (isClipSelected()) {
            paint.setStyle(Paint.Style.STROKE);
            // The 3 dp stroke is centred on the rect edge, so half of it falls inside the block.
            paint.setStrokeWidth(3 * density);
            paint.setColor(0xFFFFC107);
            canvas.drawRect(density, density, getWidth() - density, getHeight() - density, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFFFFFFF);
        paint.setTextSize(12 * density);
        // The text starts 6 dp from the left, with its baseline at half the height, so the glyphs
        // sit above the centre line.
        canvas.drawText(String.valueOf(getContentDescription()), 6 * density, getHeight() / 2f, paint);
    }
}
