/*
 * Shows a four-column grid of voice-change types and lets the user pick one to apply to the
 * current edit. The adapter starts with an empty list. initData then observes the voice types and
 * the selected type on the shared VoiceChangeViewModel and asks it to load both, so the grid and
 * its highlighted item follow the view model. A tap changes only the local selection and
 * highlight. Confirm hands that type to EffectSharedViewModel, refreshes the editor and returns to
 * the edit menu, while cancel goes back without applying anything.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.sdk.VoiceTypeCommon;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.bean.VoiceTypeItem;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.common.listener.OnItemSelectListener;
import com.huawei.hms.audioeditor.ui.editor.panel.adapter.VoiceChangeAdapter;
import com.huawei.hms.audioeditor.ui.tracks.EffectSharedViewModel;
import com.huawei.hms.audioeditor.ui.tracks.VoiceChangeViewModel;

import java.util.ArrayList;
import java.util.List;

public class AudioVoiceChangeFragment extends BaseFragment implements OnItemSelectListener<VoiceTypeItem> {
    private VoiceChangeAdapter voiceChangeAdapter;
    private List<VoiceTypeItem> voiceItems;
    private TextView titleView;
    private RecyclerView voiceTypeList;
    private ImageView sureButton;
    private ImageView cancelButton;
    /**
     * Starts as NORMAL and falls back to NORMAL whenever the observed selection is null, so
     * confirm has a type to check even before any selection arrives.
     */
    private VoiceTypeCommon selectedVoiceType = VoiceTypeCommon.NORMAL;
    private VoiceChangeViewModel voiceChangeViewModel;
    private EffectSharedViewModel editorViewModel;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_voice_change;
    }

    @Override
    public void initData() {
        titleView.setText(getString(R.string.change_of_voice));
        // Each observer is paired with a load call. Because onHiddenChanged calls initData again
        // whenever the panel is reshown, the title, list and selection are requested from the view
        // model anew each time.
        voiceChangeViewModel.voiceTypes.observe(getViewLifecycleOwner(), this::refreshList);
        voiceChangeViewModel.loadVoiceTypes();
        voiceChangeViewModel.selectedType.observe(getViewLifecycleOwner(), this::applyVoiceType);
        voiceChangeViewModel.loadSelectedType();
    }

    @Override
    public void setupListeners() {
        activity.getOnBackPressedDispatcher().addCallback(new VoiceChangeBackPressedCallback(this, false));
        sureButton.setOnClickListener(this::onConfirmClick);
        cancelButton.setOnClickListener(this::onCancelClick);
    }

    @Override
    public void initViewModels() {
        // Both view models are scoped to the activity, so this panel shares their state with other
        // fragments of that activity. The voice-change model is linked to the effect model here,
        // before initData issues any load call.
        voiceChangeViewModel = new ViewModelProvider(requireActivity(), factory).get(VoiceChangeViewModel.class);
        editorViewModel = new ViewModelProvider(requireActivity(), factory).get(EffectSharedViewModel.class);
        voiceChangeViewModel.setEffectViewModel(editorViewModel);

        // The adapter is built around this list; later data arrives through setData in
        // refreshList.
        voiceItems = new ArrayList<>();

        voiceChangeAdapter = new VoiceChangeAdapter(getContext(), selectedVoiceType, voiceItems, this);
        // Four items per row; with nine voice types, for example, the grid shows three rows, the
        // last holding a single item.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        voiceTypeList.setLayoutManager(gridLayoutManager);
        voiceTypeList.setAdapter(voiceChangeAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only reshowing reloads; hiding changes nothing.
        if (!hidden) {
            initData();
        }
    }

    @Override
    public void initViews(View view) {
        sureButton = view.findViewById(R.id.iv_panel_sure);
        titleView = view.findViewById(R.id.tv_panel_nav_title);
        voiceTypeList = view.findViewById(R.id.rv_voice_type);
        cancelButton = view.findViewById(R.id.iv_panel_cancel);
    }

    private void refreshList(List<VoiceTypeItem> list) {
        voiceChangeAdapter.setData(list);
        voiceChangeAdapter.notifyDataSetChanged();
    }

    /**
     * Mirrors the view model's selection into the local field and the adapter highlight; a null
     * item means nothing is selected, so NORMAL is highlighted.
     */
    private void applyVoiceType(VoiceTypeItem voiceTypeItem) {
        if (null != voiceTypeItem) {
            selectedVoiceType = voiceTypeItem.getType();
            voiceChangeAdapter.setSelectedType(selectedVoiceType);
        } else {
            selectedVoiceType = VoiceTypeCommon.NORMAL;
            voiceChangeAdapter.setSelectedType(selectedVoiceType);
        }
    }

    private void onConfirmClick(View view) {
        // The commit happens only when the effect model reports the selected type as set. If it
        // also reports an existing voice effect, the voice name is cleared to an empty string
        // before the commit. The editor refresh and navigation run in every case.
        if (editorViewModel.isVoiceTypeSet(selectedVoiceType)) {
            if (editorViewModel.hasVoiceEffect()) {
                editorViewModel.setVoiceName("");
            }
            editorViewModel.commitChanges();
        }
        refreshEditor(editorViewModel);
        navController.navigate(R.id.audioEditMenuFragment, null);

    }

    private void onCancelClick(View view) {
        navController.navigate(R.id.audioEditMenuFragment, null);
    }

    @Override
    public void onItemClick(int position, VoiceTypeItem voiceType) {
        // Changes only the local selection and highlight; the editor is touched only when confirm
        // is pressed.
        selectedVoiceType = voiceType.getType();
        voiceChangeAdapter.setSelectedType(voiceType.getType());
    }

    // Bridge for TypedFragmentCallback.
    static void onVoiceListChanged(AudioVoiceChangeFragment fragment, List list) {
        // Forwards the raw List to the private refreshList, so outside callers can push a new list
        // into the grid.
        fragment.refreshList(list);
    }
}
