/*
 * Keeps the tab strip of the sound-effect panel on the same page the pager shows. The panel
 * fragment's static setSelectedIndex stores the chosen position, and its return value picks the
 * tab to select.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import androidx.viewpager2.widget.ViewPager2;

import com.huawei.hms.audioeditor.ui.common.widget.tab.TabItem;

import java.util.List;

/**
 * Keeps the sound-effect panel's tab strip on the page its pager shows.
 */
public class SoundEffectPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    private final SoundEffectPanelFragment fragment;

    public SoundEffectPageChangeCallback(SoundEffectPanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        List tabItems = SoundEffectPanelFragment.getTabItems(fragment);
        // Guards against a pager with more pages than tabs, where get would throw
        // IndexOutOfBoundsException.
        if (position < tabItems.size()) {
            SoundEffectPanelFragment.getTabLayout(fragment)
                    .selectTab((TabItem) tabItems.get(SoundEffectPanelFragment.setSelectedIndex(fragment, position)));
        }
    }
}
