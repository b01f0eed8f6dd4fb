/*
 * Lists the effects of one effect-panel tab as text cells. The highlighted cell is the one whose
 * effect type equals a single stored type, taken from the beans' selected flags or set directly.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.adapter;

import android.content.Context;

import com.huawei.hms.audioeditor.ui.bean.AudioEffectBean;
import com.huawei.hms.audioeditor.ui.common.listener.OnItemSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Effects of one tab of the effect panel; the highlighted item is chosen by effect type.
 */
public class EffectTypeAdapter extends TextItemAdapter<AudioEffectBean> {
    /**
     * -1 is used when no bean in the list is marked selected.
     */
    private int selectedEffect = -1;

    public EffectTypeAdapter(Context context, List<AudioEffectBean> data, OnItemSelectListener<AudioEffectBean> listener) {
        super(context, listener);
        setData(data);
    }

    /**
     * Replaces the items; the highlight moves to the item the list marks as selected, if any.
     */
    public void setData(List<AudioEffectBean> list) {
        // A null list becomes an empty one. If several beans are marked selected, the last one's
        // type wins. This method does not redraw the list.
        data = list == null ? new ArrayList<>() : list;
        selectedEffect = -1;
        for (AudioEffectBean bean : data) {
            if (bean.selected) {
                selectedEffect = bean.getType();
            }
        }
    }

    /**
     * Every item whose type equals the given one is highlighted after the full redraw.
     */
    public void setSelectedEffect(int type) {
        selectedEffect = type;
        notifyDataSetChanged();
    }

    @Override
    int getNameId(AudioEffectBean item) {
        return item.getNameId();
    }

    @Override
    boolean isSelected(AudioEffectBean item) {
        return item.getType() == selectedEffect;
    }
}
