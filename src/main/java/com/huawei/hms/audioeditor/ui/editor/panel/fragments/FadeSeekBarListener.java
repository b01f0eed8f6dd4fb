/*
 * Turns the fade-in seek bar's integer position into seconds and milliseconds. It stores both
 * values in the fragment and refreshes the label and the spoken descriptions. Each step reads back
 * the ratio stored in the first step, so the stores must come before the text updates.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.widget.SeekBar;

import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.utils.DigitalLocal;

class FadeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final AudioFadeInOutPanelFragment fragment;

    public FadeSeekBarListener(AudioFadeInOutPanelFragment audioFadeInOutPanelFragment) {
        this.fragment = audioFadeInOutPanelFragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Each step is a tenth of a second; for example, progress 25 gives a ratio of 2.5.
        AudioFadeInOutPanelFragment.setFadeInRatio(this.fragment, (float) (progress / 10.0d));
        // Seconds become whole milliseconds: 2.5 gives 2500. The cast truncates any fractional
        // part.
        AudioFadeInOutPanelFragment.setFadeInTime(this.fragment, (int) (AudioFadeInOutPanelFragment.getFadeInRatio(this.fragment) * 1000.0f));
        // The label shows the locale-formatted seconds followed by "s", for example "2.5s".
        AudioFadeInOutPanelFragment.getFadeInValueView(this.fragment).setText(DigitalLocal.format(AudioFadeInOutPanelFragment.getFadeInRatio(this.fragment)) + "s");
        // The plural form is chosen by the ratio truncated to an int, so 2.5 selects the form for
        // 2 while the formatted text still says 2.5.
        AudioFadeInOutPanelFragment.getFadeInValueView(this.fragment).setContentDescription(AudioFadeInOutPanelFragment.getMainContext(this.fragment).getResources().getQuantityString(R.plurals.seconds_talkback, (int) AudioFadeInOutPanelFragment.getFadeInRatio(this.fragment), DigitalLocal.format(AudioFadeInOutPanelFragment.getFadeInRatio(this.fragment))));
        // The seek bar's own description wraps the same plural phrase in the fade-in template, so
        // both readouts match.
        AudioFadeInOutPanelFragment.getFadeInSeekBar(this.fragment).setContentDescription(String.format(AudioFadeInOutPanelFragment.getMainContext(this.fragment).getResources().getString(R.string.fade_in_speak), AudioFadeInOutPanelFragment.getMainContext(this.fragment).getResources().getQuantityString(R.plurals.seconds_talkback, (int) AudioFadeInOutPanelFragment.getFadeInRatio(this.fragment), DigitalLocal.format(AudioFadeInOutPanelFragment.getFadeInRatio(this.fragment)))));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
