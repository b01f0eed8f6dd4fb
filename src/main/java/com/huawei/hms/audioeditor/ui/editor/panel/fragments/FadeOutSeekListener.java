/*
 * Turns the fade-out slider into a fade-out length. Each progress change sets the ratio in seconds
 * and the time in milliseconds on the panel fragment, through its static accessors. It then
 * updates the value label and the spoken descriptions of both the label and the slider.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.widget.SeekBar;

import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.utils.DigitalLocal;

/**
 * Fade-out twin of FadeSeekBarListener: progress in tenths of a second becomes the fade-out time
 * in ms, and the shown and spoken values follow.
 */
class FadeOutSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final AudioFadeInOutPanelFragment fragment;

    public FadeOutSeekListener(AudioFadeInOutPanelFragment audioFadeInOutPanelFragment) {
        this.fragment = audioFadeInOutPanelFragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Slider steps are tenths of a second. For example, progress 25 gives 2.5 s, which the
        // next call turns into 2500 ms.
        float ratio = (float) (progress / 10.0d);
        AudioFadeInOutPanelFragment.setFadeOutRatio(fragment, ratio);
        AudioFadeInOutPanelFragment.setFadeOutTime(fragment, (int) (ratio * 1000.0f));
        // The plural form is chosen by the whole seconds. For 2.5 s the form for 2 is used, while
        // the number itself is shown as 2.5.
        String seconds = AudioFadeInOutPanelFragment.getMainContext(fragment).getResources()
                .getQuantityString(R.plurals.seconds_talkback, (int) ratio, DigitalLocal.format(ratio));
        AudioFadeInOutPanelFragment.getFadeOutValueView(fragment).setText(DigitalLocal.format(ratio) + "s");
        AudioFadeInOutPanelFragment.getFadeOutValueView(fragment).setContentDescription(seconds);
        // The slider's description embeds the same spoken seconds text in the fade_out_speak
        // format.
        AudioFadeInOutPanelFragment.getFadeOutSeekBar(fragment).setContentDescription(String.format(
                AudioFadeInOutPanelFragment.getMainContext(fragment).getString(R.string.fade_out_speak), seconds));
    }

    /**
     * Tracking start and stop need no work, because every progress change is applied at once.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
