/*
 * Keeps the audio effect fragment's shown content in step with the tab strip. Only a new selection
 * acts; reselecting or unselecting a tab does nothing.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import com.google.android.material.tabs.TabLayout;

class AudioEffectTabListener implements TabLayout.OnTabSelectedListener {
    public final AudioEffectFragment fragment;

    public AudioEffectTabListener(AudioEffectFragment audioEffectFragment) {
        this.fragment = audioEffectFragment;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Each tab's tag must hold an Integer or the cast throws. The value is stored first and
        // then read back, so showTab receives exactly the value just stored.
        AudioEffectFragment.setSelectedTab(this.fragment, (Integer) tab.getTag());
        AudioEffectFragment.showTab(this.fragment, AudioEffectFragment.getSelectedTab(this.fragment));
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }
}
