/*
 * A View that stands for one clip on a timeline row. It keeps the clip's asset, its lane and
 * position indexes, and the uuid of the selected clip. From its laid-out bounds it derives the
 * rects for the whole clip and for its two end bars. It also tells whether it is the selected
 * clip. It holds a list of child track views, which it only hands out.
 */
package com.huawei.hms.audioeditor.ui.editor.trackview.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;

import java.util.ArrayList;
import java.util.List;

/**
 * A clip on a timeline row. Its virtual view id for accessibility is its index in the lane. The
 * rects are in the row's coordinates; the bars are the clip's two ends.
 */
public class BaseTrackView extends View {
    protected final HAEAsset asset;
    private final int lineIndex;
    private final int index;
    /**
     * A null argument is stored as "", so isClipSelected can call equals without a null check.
     */
    private final String selectedUuid;
    /**
     * Created empty and returned directly by getChildTrackViews, so callers change this same list.
     */
    private final List<BaseTrackView> childTrackViews = new ArrayList<>();

    public BaseTrackView(Context context, HAEAsset asset, int lineIndex, int index, String selectedUuid) {
        super(context);
        this.asset = asset;
        this.lineIndex = lineIndex;
        this.index = index;
        this.selectedUuid = selectedUuid != null ? selectedUuid : "";
    }

    public int getViewId() {
        return index;
    }

    public String getSelectedUuid() {
        return selectedUuid;
    }

    public String getUuid() {
        return asset.getUuid();
    }

    public List<BaseTrackView> getChildTrackViews() {
        return childTrackViews;
    }

    public Rect getAssetRect() {
        // Built from layout bounds, so it is all zeros until the view has been laid out.
        return new Rect(getLeft(), getTop(), getRight(), getBottom());
    }

    public Rect getSelectedRect() {
        return getAssetRect();
    }

    public Rect getFrontBarRect() {
        // Each bar is 12 dp wide but never wider than the clip. On a clip narrower than 12 dp,
        // both bars cover the whole clip.
        return new Rect(getLeft(), getTop(), getLeft() + Math.min(getWidth(), barWidth()), getBottom());
    }

    public Rect getBackBarRect() {
        return new Rect(getRight() - Math.min(getWidth(), barWidth()), getTop(), getRight(), getBottom());
    }

    private int barWidth() {
        // Converted to pixels by screen density. For example, density 2.75 gives 33 px, truncated
        // toward zero.
        return (int) (12 * getResources().getDisplayMetrics().density);
    }

    public int getLineIndex() {
        return lineIndex;
    }

    public int getIndex() {
        return index;
    }

    public long getDuration() {
        return asset.getDuration();
    }

    public HAEAsset getAsset() {
        return asset;
    }

    public boolean isClipSelected() {
        // True only when the stored selected uuid equals this asset's uuid.
        return selectedUuid.equals(getUuid());
    }

    /** The clips cannot be trimmed, so no bar is ever being dragged. */
    public boolean isFrontBarSelected() {
        return false;
    }

    /**
     * Always false, like the front bar.
     */
    public boolean isBackBarSelected() {
        return false;
    }
}
