/*
 * Immutable style record read by TabTopLayout: name and the two paddings when the tab is built,
 * then colours, text sizes and bold each time the selection changes. Bold applies only when the
 * tab is selected and selectedBold is true.
 */
package com.huawei.hms.audioeditor.ui.common.widget.tab;

/**
 * One tab of a TabTopLayout: title, and look selected and not (colours, text sp, padding px).
 */
public class TabItem<T> {
    public final String name;
    public final boolean selectedBold;
    public final int selectColor;
    public final int defaultColor;
    public final int selectTextSize;
    public final int defaultTextSize;
    public final int paddingTop;
    public final int paddingBottom;

    public TabItem(String name, boolean selectedBold, int selectColor, int defaultColor, int selectTextSize,
            int defaultTextSize, int paddingTop, int paddingBottom) {
        this.name = name;
        this.selectedBold = selectedBold;
        this.selectColor = selectColor;
        this.defaultColor = defaultColor;
        this.selectTextSize = selectTextSize;
        this.defaultTextSize = defaultTextSize;
        this.paddingTop = paddingTop;
        this.paddingBottom = paddingBottom;
    }
}
