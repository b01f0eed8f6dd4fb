/*
 * Runs the text-to-speech panel. Confirm trims the typed text, synthesizes it into a new WAV file
 * in the app's files folder, and adds the file to the timeline named after the text. Confirm and
 * cancel share one listener that passes the tapped view to onPanelClick.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.huawei.hms.audioeditor.sdk.ai.SpeechSynthesizer;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.common.utils.ToastUtil;
import com.huawei.hms.audioeditor.ui.tracks.EffectSharedViewModel;

import java.io.File;
import java.io.IOException;

/**
 * Text-to-speech panel: confirm turns the typed text into speech and adds it to the timeline.
 */
public class AudioTextToSpeechPanelFragment extends BaseFragment {
    private EditText textInput;

    private EffectSharedViewModel sharedViewModel;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_text_to_speech_panel;
    }

    @Override
    public void initViews(View root) {
        ((TextView) root.findViewById(R.id.tv_panel_nav_title)).setText(R.string.text_to_speech);
        textInput = root.findViewById(R.id.et_tts_text);
        PanelViewClickListener clickListener = new PanelViewClickListener(this, 0);
        root.findViewById(R.id.iv_panel_sure).setOnClickListener(clickListener);
        root.findViewById(R.id.iv_panel_cancel).setOnClickListener(clickListener);
    }

    @Override
    public void initViewModels() {
        sharedViewModel = new ViewModelProvider(requireActivity(), factory).get(EffectSharedViewModel.class);
    }

    /**
     * Confirm with no text stays on the panel; otherwise the panel returns to the menu.
     */
    static void onPanelClick(AudioTextToSpeechPanelFragment fragment, View view) {
        if (view.getId() == R.id.iv_panel_sure) {
            // Trimming makes text of only spaces count as empty.
            String text = fragment.textInput.getText().toString().trim();
            if (text.isEmpty()) {
                ToastUtil.makeToast(fragment.context, fragment.getString(R.string.text_to_speech_empty)).show();
                // Returning here keeps the panel open so the user can type text.
                return;
            }
            String path = new File(fragment.context.getFilesDir(), "speech_" + System.currentTimeMillis() + ".wav").getPath();
            try {
                SpeechSynthesizer.synthesize(text, path);
                // The typed text becomes the clip's name.
                fragment.sharedViewModel.addSoundEffect(text, path, true);
                fragment.refreshEditor(fragment.sharedViewModel);
            } catch (IOException e) {
                // When synthesis fails, nothing is added and the panel still returns to the menu.
                ToastUtil.makeToast(fragment.context, fragment.getString(R.string.panel_failed)).show();
            }
        }
        fragment.navController.navigate(R.id.audioEditMenuFragment, null);
    }
}
