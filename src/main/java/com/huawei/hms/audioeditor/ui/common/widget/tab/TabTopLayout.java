/*
 * One horizontal LinearLayout inside the scroll view holds one TextView per item, in list order.
 * setTabItems rebuilds those views and clears the selection, selectTab changes it, and refreshTabs
 * restyles every tab from its TabItem.
 */
package com.huawei.hms.audioeditor.ui.common.widget.tab;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontally scrolling strip of text tabs. Tapping a tab selects it; each selection change is
 * told to the listeners with the tab's index, the previous tab and the new one.
 */
public class TabTopLayout extends HorizontalScrollView {
    /** Told each time another tab becomes selected (prevItem is null for the first). */
    public interface OnTabSelectedChangeListener {
        void onTabSelectedChange(int index, TabItem<?> prevItem, TabItem<?> nextItem);
    }

    private final LinearLayout container;

    private final List<OnTabSelectedChangeListener> listeners = new ArrayList<>();

    private final List<TabItem<?>> items = new ArrayList<>();

    private TabItem<?> selectedItem;

    public TabTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void addTabSelectedChangeListener(OnTabSelectedChangeListener listener) {
        listeners.add(listener);
    }

    /** Replaces the tabs; none is selected until selectTab. */
    public void setTabItems(List<TabItem<?>> tabItems) {
        items.clear();
        items.addAll(tabItems);
        // Cleared without telling listeners, so the next selectTab reports prevItem as null.
        selectedItem = null;
        container.removeAllViews();
        // Sides get 12 dp converted to pixels; top and bottom padding come from the item as raw
        // pixels.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (TabItem<?> item : items) {
            TextView tab = new TextView(getContext());
            tab.setText(item.name);
            tab.setPadding(padding, item.paddingTop, padding, item.paddingBottom);
            tab.setOnClickListener(v -> selectTab(item));
            container.addView(tab);
        }
        refreshTabs();
    }

    public void selectTab(TabItem<?> item) {
        // indexOf uses equals, which TabItem leaves as identity, so only the instances passed to
        // setTabItems are found; unknown items and the current tab change nothing.
        int index = items.indexOf(item);
        if (index < 0 || item == selectedItem) {
            return;
        }
        TabItem<?> prevItem = selectedItem;
        selectedItem = item;
        // Views are restyled before listeners run, so a listener already sees the new selection on
        // screen; listeners are called in the order they were added.
        refreshTabs();
        for (OnTabSelectedChangeListener listener : listeners) {
            listener.onTabSelectedChange(index, prevItem, item);
        }
    }

    private void refreshTabs() {
        for (int i = 0; i < items.size(); i++) {
            TabItem<?> item = items.get(i);
            // Relies on child i being the view for item i, which setTabItems keeps by adding views
            // in list order.
            TextView tab = (TextView) container.getChildAt(i);
            boolean selected = item == selectedItem;
            tab.setSelected(selected);
            tab.setTextColor(selected ? item.selectColor : item.defaultColor);
            tab.setTextSize(selected ? item.selectTextSize : item.defaultTextSize);
            tab.setTypeface(null, selected && item.selectedBold ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
