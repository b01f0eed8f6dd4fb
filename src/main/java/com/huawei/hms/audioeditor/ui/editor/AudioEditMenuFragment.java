/*
 * Builds the editor menu from the two code lists of the hosting AudioEditorActivity and routes
 * taps: the add-audio code opens the activity's audio picker, edit codes need a selected clip in
 * the activity-scoped EffectSharedViewModel, and the rest navigate to the panel listed in MENUS.
 * Two codes share the volume panel and are told apart by an isGlobal argument.
 */
package com.huawei.hms.audioeditor.ui.editor;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.api.MenuCommon;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.tracks.EffectSharedViewModel;

/**
 * Start destination of the editor's panels: one entry per menu code the launch option gives. The
 * top menu acts on the project, the second menu on the selected clip. Each entry's tag is its
 * code.
 */
public class AudioEditMenuFragment extends BaseFragment {
    /** Menu code, panel destination (0: the audio picker) and label. */
    private static final int[][] MENUS = {
        {MenuCommon.MAIN_MENU_ADD_AUDIO, 0, R.string.editor_menu_add_audio},
        {MenuCommon.MAIN_MENU_SOUND_EFFECT, R.id.audioMaterialPanelFragment, R.string.editor_menu_sound_effect},
        {MenuCommon.MAIN_MENU_RECORDER, R.id.audioRecorderPanelFragment, R.string.editor_menu_recorder},
        {MenuCommon.MAIN_MENU_TEXT_TO_SPEECH, R.id.audioTextToSpeechPanelFragment, R.string.editor_menu_text_to_speech},
        {MenuCommon.MAIN_MENU_GLOBAL_VOLUME, R.id.audioVolumePanelFragment, R.string.editor_menu_global_volume},
        {MenuCommon.EDIT_MENU_EFFECT, R.id.audioEffectFragment, R.string.editor_menu_effect},
        {MenuCommon.EDIT_MENU_FADE_IN_OUT, R.id.audioFadeInOutPanelFragment, R.string.editor_menu_fade},
        {MenuCommon.EDIT_MENU_VOLUME, R.id.audioVolumePanelFragment, R.string.editor_menu_volume},
        {MenuCommon.EDIT_MENU_SPEED_PITCH, R.id.audioVolumeSpeedPanelFragment, R.string.editor_menu_speed_pitch},
        {MenuCommon.EDIT_MENU_BALANCE, R.id.audioBalancePanelFragment, R.string.editor_menu_balance},
        {MenuCommon.EDIT_MENU_SEPARATION, R.id.audioSeparationPanelFragment, R.string.editor_menu_separation},
        {MenuCommon.EDIT_MENU_COPY, R.id.audioCopyPanelFragment, R.string.editor_menu_copy},
        {MenuCommon.EDIT_MENU_VOICE_CHANGE, R.id.audioVoiceChangeFragment, R.string.editor_menu_voice_change},
        {MenuCommon.EDIT_MENU_REDUCE_NOISE, R.id.audioReduceNoisePanelFragment, R.string.editor_menu_reduce_noise},
    };

    private LinearLayout topMenu;
    private LinearLayout secondMenu;
    private EffectSharedViewModel sharedViewModel;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_edit_menu;
    }

    @Override
    public void initViews(View view) {
        topMenu = view.findViewById(R.id.ll_top_menu);
        secondMenu = view.findViewById(R.id.ll_second_menu);
    }

    @Override
    public void initViewModels() {
        // Scoped to the activity, so panels asking the same provider for this class get the same
        // instance and the same selected clip.
        sharedViewModel = new ViewModelProvider(activity, factory).get(EffectSharedViewModel.class);
    }

    @Override
    public void initData() {
        // Without an AudioEditorActivity host both menus stay empty, so the casts in onMenuClick
        // are never reached.
        if (activity instanceof AudioEditorActivity) {
            // Entries appear in list order; false gives the top-menu list and true the second one.
            for (Integer code : ((AudioEditorActivity) activity).getMenuList(false)) {
                addEntry(topMenu, code);
            }
            for (Integer code : ((AudioEditorActivity) activity).getMenuList(true)) {
                addEntry(secondMenu, code);
            }
        }
    }

    private void addEntry(LinearLayout parent, int code) {
        for (int[] menu : MENUS) {
            // Codes missing from MENUS add nothing, and a code listed twice adds two entries.
            if (menu[0] == code) {
                TextView entry = (TextView) getLayoutInflater().inflate(R.layout.item_audio_edit_menu, parent, false);
                entry.setText(menu[2]);
                entry.setTag(code);
                // The lambda captures this MENUS row, so a tap passes the row's code and
                // destination.
                entry.setOnClickListener(v -> onMenuClick(menu[0], menu[1]));
                parent.addView(entry);
                return;
            }
        }
    }

    private void onMenuClick(int code, int destination) {
        // Handled before navigation because its table destination is 0, which is no panel.
        if (code == MenuCommon.MAIN_MENU_ADD_AUDIO) {
            ((AudioEditorActivity) activity).chooseAudio();
            return;
        }
        // Second-menu panels act on the selected clip.
        if (code >= MenuCommon.EDIT_MENU_EFFECT && sharedViewModel.getSelectedAsset() == null) {
            // Every second-menu code in MenuCommon is at least 200, so a tap on, say, 202 with no
            // selected clip ends with this toast and no navigation.
            Toast.makeText(context, R.string.editor_select_clip, Toast.LENGTH_SHORT).show();
            return;
        }
        Bundle arguments = null;
        // Codes 104 and 202 both open audioVolumePanelFragment; only 104 passes isGlobal, and it
        // needs no clip. Every other panel receives null arguments.
        if (code == MenuCommon.MAIN_MENU_GLOBAL_VOLUME) {
            arguments = new Bundle();
            arguments.putBoolean("isGlobal", true);
        }
        navController.navigate(destination, arguments);
    }
}
