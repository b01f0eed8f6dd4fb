/*
 * Shows the voice-change grid as text cells. The cell whose type matches the stored selected type
 * is highlighted. The list and the selection are set by the caller.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.adapter;

import android.content.Context;

import com.huawei.hms.audioeditor.sdk.VoiceTypeCommon;
import com.huawei.hms.audioeditor.ui.bean.VoiceTypeItem;
import com.huawei.hms.audioeditor.ui.common.listener.OnItemSelectListener;

import java.util.List;

/**
 * Cells of the voice-change grid; the cell of the selected type is highlighted.
 */
public class VoiceChangeAdapter extends TextItemAdapter<VoiceTypeItem> {
    /**
     * Compared by reference in isSelected; null highlights no cell unless an item's type is also
     * null.
     */
    private VoiceTypeCommon selectedType;

    public VoiceChangeAdapter(Context context, VoiceTypeCommon selectedType, List<VoiceTypeItem> data,
                              OnItemSelectListener<VoiceTypeItem> listener) {
        super(context, listener);
        this.selectedType = selectedType;
        this.data = data;
    }

    /**
     * This only swaps the list; nothing is redrawn here.
     */
    public void setData(List<VoiceTypeItem> list) {
        data = list;
    }

    /**
     * Redraws every cell because any of them may gain or lose the highlight.
     */
    public void setSelectedType(VoiceTypeCommon type) {
        selectedType = type;
        notifyDataSetChanged();
    }

    @Override
    int getNameId(VoiceTypeItem item) {
        return item.getNameId();
    }

    @Override
    boolean isSelected(VoiceTypeItem item) {
        return item.getType() == selectedType;
    }
}
