/*
 * Lets the user set fade-in and fade-out lengths with two seek bars whose steps are tenths of a
 * second, capped at 10 s or at the clip duration. initData reads the current fades and the
 * duration from the fade view model, then sets the bars, value labels and spoken descriptions. It
 * runs again each time the panel is shown. The two seek bar listeners receive this fragment and
 * reach its fields through the static accessors. Confirm sends the pending millisecond values to
 * the shared effect view model, refreshes it and returns to the edit menu; cancel returns without
 * sending them.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.common.utils.DensityUtil;
import com.huawei.hms.audioeditor.ui.common.utils.DigitalLocal;
import com.huawei.hms.audioeditor.ui.tracks.AudioTimeUtils;
import com.huawei.hms.audioeditor.ui.tracks.EffectSharedViewModel;
import com.huawei.hms.audioeditor.ui.tracks.FadeInOutViewModel;
import com.huawei.hms.audioeditor.ui.tracks.LogMessageBuilder;

/**
 * 淡入淡出
 */
public class AudioFadeInOutPanelFragment extends BaseFragment {
    private static final String TAG = "AudioFadeInOutPanelFragment";

    /**
     * 淡入时间（ms）
     */
    private int fadeInTime = 0;

    /**
     * 淡出时间（ms）
     */
    private int fadeOutTime = 0;

    /**
     * Written and read only through the static accessors; nothing in this class uses these ratios
     * itself.
     */
    private float fadeInRatio = 0;

    private float fadeOutRatio = 0;

    private ImageView cancelButton;

    private TextView titleView;

    private TextView fadeInValueView;

    private TextView fadeOutValueView;

    private SeekBar fadeInSeekBar;

    private SeekBar fadeOutSeekBar;

    private ImageView sureButton;

    private DisplayMetrics displayMetrics;

    private double screenWidth;

    private FadeInOutViewModel fadeViewModel;

    private EffectSharedViewModel sharedViewModel;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initViewModels() {
        fadeViewModel = new ViewModelProvider(requireActivity(), factory).get(FadeInOutViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity(), factory).get(EffectSharedViewModel.class);
        // Links the fade view model to the same shared view model that confirm writes to.
        fadeViewModel.setSharedViewModel(sharedViewModel);

        displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;

        DensityUtil.dp2px(getContext(), 200.0F);
    }

    @Override
    public void setupListeners() {
        sureButton.setOnClickListener(this::onConfirmClick);
        cancelButton.setOnClickListener(this::onCancelClick);
        registerBackPressed();

        fadeInSeekBar.setOnSeekBarChangeListener(new FadeSeekBarListener(this));
        fadeOutSeekBar.setOnSeekBarChangeListener(new FadeOutSeekListener(this));
    }

    @Override
    public void initData() {
        // 默认是已经存在的淡入时间
        titleView.setText(R.string.fade_in_and_out);
        long duration = fadeViewModel.getDuration();
        // One seek bar step is 0.1 s, so the max is the duration in tenths of a second. For
        // example, 8000 ms gives a max of 80 (8 s). Clips over 10000 ms are capped at 100 (10
        // s).
        if (duration > 10000) {
            fadeInSeekBar.setMax(100);
            fadeOutSeekBar.setMax(100);
        } else {
            // Uses integer division, which truncates: 2350 ms gives 23, and anything under 100 ms
            // gives a max of 0, so the bar cannot move.
            fadeInSeekBar.setMax((int) (duration * 10 / 1000));
            fadeOutSeekBar.setMax((int) (duration * 10 / 1000));
        }
        // Converts milliseconds to tenths of a second by integer division, so 2550 ms lands on
        // step 25; SeekBar also clamps the value to the max set above.
        fadeInSeekBar.setProgress(fadeViewModel.getFadeInTime() / 100);
        fadeOutSeekBar.setProgress(fadeViewModel.getFadeOutTime() / 100);
        // Picks the plural form from whole seconds, the time divided by 1000 with truncation,
        // while the spoken number is formatted from the time divided by 1000.0. For example, 2500
        // ms uses the form for 2.
        fadeInSeekBar.setContentDescription(String.format(context.getResources().getString(R.string.fade_in_speak), context.getResources().getQuantityString(
                R.plurals.seconds_talkback, fadeViewModel.getFadeInTime() / 1000, DigitalLocal.format(AudioTimeUtils.divide(fadeViewModel.getFadeInTime(), 1000.0)))));
        fadeOutSeekBar.setContentDescription(String.format(context.getResources().getString(R.string.fade_out_speak), context.getResources().getQuantityString(
                R.plurals.seconds_talkback, fadeViewModel.getFadeOutTime() / 1000, DigitalLocal.format(AudioTimeUtils.divide(fadeViewModel.getFadeOutTime(), 1000.0)))));
        // Rebuilds the pending times from the bar positions, not from the view model, so they are
        // rounded down to 100 ms and limited by the max. For example, progress 25 gives 25 / 10.0
        // = 2.5, times 1000 = 2500 ms. If no bar is moved, confirm sends these values.
        fadeInTime = (int) ((float) (fadeInSeekBar.getProgress() / 10.0) * 1000.0F);
        fadeOutTime = (int) ((float) (fadeOutSeekBar.getProgress() / 10.0) * 1000.0F);
        // Formats the labels from the view model's times, not from fadeInTime, so they show the
        // stored value even where the bar rounded or clamped it.
        fadeInValueView.setText(DigitalLocal.format(AudioTimeUtils.divide(fadeViewModel.getFadeInTime(), 1000.0)) + "s");
        // Casting the divided value to int truncates the same way as the integer division above.
        String inDescription = context.getResources().getQuantityString
                (R.plurals.seconds_talkback, (int) AudioTimeUtils.divide(fadeViewModel.getFadeInTime(), 1000.0),
                        DigitalLocal.format(AudioTimeUtils.divide(fadeViewModel.getFadeInTime(), 1000.0)));
        fadeInValueView.setContentDescription(inDescription);
        String outDescription = context.getResources().getQuantityString
                (R.plurals.seconds_talkback, (int) AudioTimeUtils.divide(fadeViewModel.getFadeOutTime(), 1000.0),
                        DigitalLocal.format(AudioTimeUtils.divide(fadeViewModel.getFadeOutTime(), 1000.0)));
        fadeOutValueView.setText(DigitalLocal.format(AudioTimeUtils.divide(fadeViewModel.getFadeOutTime(), 1000.0)) + "s");
        fadeOutValueView.setContentDescription(outDescription);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Re-reading the view model on each show resets the bars and pending times to the
            // stored fades, dropping unconfirmed moves from an earlier visit.
            initData();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_fade_in_out_panel;
    }

    private void onConfirmClick(View view) {
        SmartLog.i(TAG, LogMessageBuilder.newBuilder("FadeIn value is").append(fadeInTime)
                .append(".FadeOut value is ").append(fadeOutTime).toString());
        // Sends the last values set by initData or the seek bar listeners, in milliseconds.
        sharedViewModel.setFadeInOut(fadeInTime, fadeOutTime);
        sharedViewModel.refresh();
        navController.navigate(R.id.audioEditMenuFragment, null);
        // Unlike the effect panel, onEffectApplied runs here after navigation has been requested.
        onEffectApplied(sharedViewModel);
    }

    @Override
    public void initViews(View root) {
        sureButton = root.findViewById(R.id.iv_panel_sure);
        titleView = root.findViewById(R.id.tv_panel_nav_title);
        fadeInValueView = root.findViewById(R.id.tv_fade_in_value);
        fadeOutValueView = root.findViewById(R.id.tv_fade_out_value);
        fadeInSeekBar = root.findViewById(R.id.sb_fade_in);
        fadeOutSeekBar = root.findViewById(R.id.sb_fade_out);
        cancelButton = root.findViewById(R.id.iv_panel_cancel);
    }

    /**
     * Leaves without touching the shared view model; initData rebuilds the pending times the next
     * time the panel shows.
     */
    private void onCancelClick(View view) {
        navController.navigate(R.id.audioEditMenuFragment, null);
    }

    // Accessors for FadeSeekBarListener and FadeOutSeekListener.
    static void setFadeInRatio(AudioFadeInOutPanelFragment fragment, float ratio) {
        fragment.fadeInRatio = ratio;
    }

    static float getFadeInRatio(AudioFadeInOutPanelFragment fragment) {
        return fragment.fadeInRatio;
    }

    /**
     * Time in milliseconds that confirm passes to setFadeInOut.
     */
    static void setFadeInTime(AudioFadeInOutPanelFragment fragment, int time) {
        fragment.fadeInTime = time;
    }

    static TextView getFadeInValueView(AudioFadeInOutPanelFragment fragment) {
        return fragment.fadeInValueView;
    }

    static SeekBar getFadeInSeekBar(AudioFadeInOutPanelFragment fragment) {
        return fragment.fadeInSeekBar;
    }

    static void setFadeOutRatio(AudioFadeInOutPanelFragment fragment, float ratio) {
        fragment.fadeOutRatio = ratio;
    }

    static void setFadeOutTime(AudioFadeInOutPanelFragment fragment, int time) {
        fragment.fadeOutTime = time;
    }

    static TextView getFadeOutValueView(AudioFadeInOutPanelFragment fragment) {
        return fragment.fadeOutValueView;
    }

    static SeekBar getFadeOutSeekBar(AudioFadeInOutPanelFragment fragment) {
        return fragment.fadeOutSeekBar;
    }

    /**
     * Returns the context inherited from BaseFragment so the listeners can reach resources.
     */
    static Context getMainContext(AudioFadeInOutPanelFragment fragment) {
        return fragment.context;
    }
}
