/*
 * Exposes the clips of a main-line TrackViewFrameLayout, and the edge bars of a selected clip, as
 * virtual accessibility nodes through ExploreByTouchHelper. getVisibleVirtualViews lists their ids
 * and getVirtualViewAt hit-tests a touch point against their rectangles.
 * onPopulateNodeForVirtualView maps an id back to a view through findTrackView and fills in bounds
 * and a spoken description. All of them walk only the layout's direct BaseWaveTrackView children,
 * and go into a child's getChildTrackViews() only when that child's selected uuid equals its own
 * uuid.
 */
package com.huawei.hms.audioeditor.ui.tracks;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.customview.widget.ExploreByTouchHelper;

import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.utils.DateTimeUtil;
import com.huawei.hms.audioeditor.ui.common.utils.DigitalLocal;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.BaseTrackView;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.BaseWaveTrackView;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.TrackViewFrameLayout;

import java.util.List;
import java.util.Locale;

/**
 * TrackViewAccessibilityHelper
 */
public class TrackViewAccessibilityHelper extends ExploreByTouchHelper {
    /**
     * Stays null unless the host comes from the main line adapter; every callback checks it and
     * then reports no nodes, INVALID_ID or nothing.
     */
    private TrackViewFrameLayout layout;

    /**
     * Constructor
     *
     * @param host host
     */
    public TrackViewAccessibilityHelper(TrackViewFrameLayout host) {
        super(host);
        if (host.getFromType().equals(TrackViewFrameLayout.FromType.FROM_MAIN_LINE_ADAPTER)) {
            layout = host;
        }
    }

    /**
     * Returns the first direct child whose view id matches, or a matching child track view of a
     * selected child; null when layout is null or nothing matches. Null children are skipped and
     * the scan continues.
     */
    private BaseWaveTrackView findTrackView(int virtualViewId) {
        if (layout == null) {
            return null;
        }
        for (int i = 0; i < layout.getChildCount(); i++) {
            View childView = layout.getChildAt(i);
            if (childView == null) {
                continue;
            }
            if (childView instanceof BaseWaveTrackView) {
                BaseWaveTrackView trackView = (BaseWaveTrackView) childView;

                if (trackView.getViewId() == virtualViewId) {
                    return trackView;
                } else if (trackView.getSelectedUuid().equals(trackView.getUuid())) {
                    for (int j = 0; j < trackView.getChildTrackViews().size(); j++) {
                        BaseWaveTrackView childTrackView = (BaseWaveTrackView) trackView.getChildTrackViews().get(j);
                        if (childTrackView.getViewId() == virtualViewId) {
                            return childTrackView;
                        }
                    }
                }
            }
        }
        return null;
    }

    @Override
    public int getVirtualViewAt(float x, float y) {
        BaseTrackView identified = null;
        if (layout != null) {
            for (int i = 0; i < layout.getChildCount(); i++) {
                View childView = layout.getChildAt(i);
                if (childView == null) {
                    // A null child ends the whole scan here, unlike findTrackView, which skips it.
                    break;
                }
                if (childView instanceof BaseWaveTrackView) {
                    BaseTrackView trackView = (BaseWaveTrackView) childView;
                    if (trackView.getSelectedUuid().equals(trackView.getUuid())) {
                        boolean isMatch = false;
                        for (int j = 0; j < trackView.getChildTrackViews().size(); j++) {
                            BaseWaveTrackView childTrackView = (BaseWaveTrackView) trackView.getChildTrackViews().get(j);
                            // The first child track view is tested against its front bar rectangle
                            // and each later one against its back bar rectangle; the first hit
                            // stops both loops.
                            if (j == 0) {
                                if (childTrackView.getFrontBarRect().contains((int) x, (int) y)) {
                                    isMatch = true;
                                    identified = childTrackView;
                                    break;
                                }
                            } else {
                                if (childTrackView.getBackBarRect().contains((int) x, (int) y)) {
                                    isMatch = true;
                                    identified = childTrackView;
                                    break;
                                }
                            }
                        }
                        if (isMatch) {
                            break;
                        }
                    }
                    // With no bar hit, the clip body is tested, using the wider selected rectangle
                    // when the clip is selected and the asset rectangle otherwise. Coordinates are
                    // truncated to int before contains().
                    Rect rect = trackView.getAssetRect();
                    if (trackView.getSelectedUuid().equals(trackView.getUuid())) {
                        rect = trackView.getSelectedRect();
                    }
                    if (rect.contains((int) x, (int) y)) {
                        identified = trackView;
                        break;
                    }
                }
            }
        }
        if (identified == null) {
            // INVALID_ID tells the helper that no virtual view lies under the point.
            return ExploreByTouchHelper.INVALID_ID;
        }
        SmartLog.i(TAG, "getVirtualViewAt : x = " + x + " , y = " + y + " viewId:" + identified.getViewId()
            + " mView: " + layout);
        return identified.getViewId();
    }

    private static final String TAG = "TrackViewFrameLayoutAccessibilityHelper";

    @Override
    public void getVisibleVirtualViews(List<Integer> virtualViewIds) {
        if (layout == null) {
            return;
        }
        for (int i = 0; i < layout.getChildCount(); i++) {
            View childView = layout.getChildAt(i);
            if (childView == null) {
                break;
            }
            if (childView instanceof BaseWaveTrackView) {
                BaseTrackView trackView = (BaseWaveTrackView) childView;
                if (trackView.getSelectedUuid().equals(trackView.getUuid())) {
                    for (int j = 0; j < trackView.getChildTrackViews().size(); j++) {
                        BaseWaveTrackView childTrackView = (BaseWaveTrackView) trackView.getChildTrackViews().get(j);
                        virtualViewIds.add(childTrackView.getViewId());
                    }
                }
                virtualViewIds.add(trackView.getViewId());
            }
        }
        SmartLog.i(TAG, "getVisibleVirtualViews : size = " + virtualViewIds.size());
    }

    @Override
    public void onPopulateNodeForVirtualView(int virtualViewId, AccessibilityNodeInfoCompat node) {
        // The node starts with an empty description and zero bounds, so an id that no longer
        // resolves gives an empty node instead of stale data.
        Rect rect = new Rect(0, 0, 0, 0);
        node.setContentDescription("");
        node.setBoundsInParent(rect);
        BaseTrackView view = findTrackView(virtualViewId);
        if (view == null) {
            return;
        }
        int lineIndex = view.getLineIndex();
        int index = view.getIndex();
        // The duration is divided by 1000 to get seconds. The int cast of that value picks the
        // plural form and drops any fraction, while the formatted value becomes the spoken number.
        String fontDesc = layout.getContext().getResources().getQuantityString(R.plurals.seconds_talkback,
            (int) AudioTimeUtils.divide(view.getDuration(), 1000.0f, 1),
                DigitalLocal.format(AudioTimeUtils.divide(view.getDuration(), 1000.0f, 1)));
        // Stays empty for assets that are not audio assets, so the description then has a blank
        // title.
        String fileTitle = "";
        if(view.getAsset() instanceof HAEAudioAsset){
            fileTitle = ((HAEAudioAsset) view.getAsset()).getAudioName();
        }
        // The segment count is the layout's direct child count, which includes any children that
        // are not track views.
        String assetsDesc = layout.getContext().getResources().getQuantityString(R.plurals.num_segments_talkback,
            layout.getChildCount(), DigitalLocal.format(layout.getChildCount()));
        String fontChoose = layout.getContext().getResources().getString(R.string.accessibility_clickable_select);
        String fontClick = layout.getContext().getResources().getString(R.string.control_double_finger);
        Rect rectFinal = null;
        // A selected clip gets the selected-state text and its selected rectangle; otherwise the
        // asset rectangle and the text with select and double-finger hints are used. Line and clip
        // indexes are spoken one-based, so lineIndex 0 is read as 1.
        if (view.getSelectedUuid().equals(view.getUuid())) {
            rectFinal = view.getSelectedRect();
            String description = String.format(Locale.ROOT, layout.getContext().getResources().getString(
                    R.string.control_asset_choose),layout.getContext().getResources().getString(R.string.view_selected),
                DigitalLocal.format(lineIndex + 1), DigitalLocal.format(index + 1),
                fileTitle, fontDesc,
                layout.getContext().getResources().getString(R.string.control_single_touch_finger));
            node.setContentDescription(description);
        } else {
            rectFinal = view.getAssetRect();
            String description = String.format(layout.getContext().getResources().getString(
                    R.string.control_asset), DigitalLocal.format(lineIndex + 1),
                DigitalLocal.format(index + 1), fileTitle,
                fontDesc, fontChoose, assetsDesc, fontClick);
            node.setContentDescription(description);
        }
        // The view's clip index is looked up as a virtual id, and the view itself is used when no
        // track has that id. The found view's audio asset supplies the start and end times;
        // without one they are 0 and its duration.
        BaseTrackView parentView = findTrackView(view.getIndex());
        if (parentView == null) {
            parentView = view;
        }
        long assetStartTime = 0;
        long assetEndTime =  parentView.getDuration();
        if(parentView.getAsset() instanceof HAEAudioAsset){
            HAEAsset asset = (HAEAudioAsset) parentView.getAsset();
            assetStartTime = asset.getStartTime();
            assetEndTime = asset.getEndTime();
        }else {
            SmartLog.i(TAG,"parent has no asset");
        }
        // A selected bar replaces both the bounds and the description: the front bar speaks the
        // start time, the back bar the end time, and the front bar wins if both flags are set.
        // Times are split into a minutes phrase and a seconds phrase, each with its own plural
        // form.
        if (view.isFrontBarSelected()) {
            rectFinal = view.getFrontBarRect();
            String fontDesc3 = layout.getContext().getResources().getQuantityString(
                R.plurals.minutes_talkback, (int) DateTimeUtil.getLocalLongTimeMinutes(assetStartTime),
                    DateTimeUtil.getLocalTimeMinutes(assetStartTime));
            String fontDesc4 = layout.getContext().getResources().getQuantityString(
                R.plurals.seconds_talkback, DateTimeUtil.milli2Secs(assetStartTime),
                    DateTimeUtil.getLocalTimeSeconds(assetStartTime, true));
            String description = String.format(Locale.ROOT, layout.getContext().getResources().getString(R.string.control_asset_bar_choose),
                DigitalLocal.format(lineIndex + 1), DigitalLocal.format(index + 1),
                layout.getContext().getResources().getString(R.string.control_asset_bar_front), fontDesc3, fontDesc4,
                layout.getContext().getResources().getString(R.string.control_single_touch_finger));
            node.setContentDescription(description);
        } else if (view.isBackBarSelected()) {
            rectFinal = view.getBackBarRect();
            String fontDesc3 = layout.getContext().getResources().getQuantityString(
                R.plurals.minutes_talkback, (int) DateTimeUtil.getLocalLongTimeMinutes(assetEndTime),
                    DateTimeUtil.getLocalTimeMinutes(assetEndTime));
            String fontDesc4 = layout.getContext().getResources().getQuantityString(
                R.plurals.seconds_talkback, DateTimeUtil.milli2Secs(assetEndTime),
                    DateTimeUtil.getLocalTimeSeconds(assetEndTime, true));
            String description = String.format(Locale.ROOT, layout.getContext().getResources().getString(R.string.control_asset_bar_choose),
                DigitalLocal.format(lineIndex + 1), DigitalLocal.format(index + 1),
                layout.getContext().getResources().getString(R.string.control_asset_bar_back), fontDesc3, fontDesc4,
                layout.getContext().getResources().getString(R.string.control_single_touch_finger));
            node.setContentDescription(description);
        }
        // rectFinal is non-null here because both branches above assign it.
        SmartLog.d(TAG, rectFinal.toString() + " " + node.getContentDescription());
        node.setBoundsInParent(rectFinal);
        // The node is marked neither clickable nor long-clickable and both actions are removed, so
        // a screen reader offers no activation for it.
        node.setClickable(false);
        node.setLongClickable(false);
        node.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
        node.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_LONG_CLICK);
    }

    @Override
    public boolean onPerformActionForVirtualView(int virtualViewId, int action, Bundle arguments) {
        return true;
    }
}
