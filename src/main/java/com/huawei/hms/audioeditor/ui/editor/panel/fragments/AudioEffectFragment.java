/*
 * Shows a panel of audio effects in three tabs: style, environment and sound field. Each tab has
 * its own activity-scoped view model, and each of those is linked to one shared effect view model.
 * One horizontal list and adapter serve all tabs; switching to a tab or showing the panel again
 * reloads that tab's view model and swaps its list into the adapter. Tapping an item records its
 * type, and confirm passes the tab index and that type to the shared view model before returning
 * to the edit menu.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.bean.AudioEffectBean;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.common.listener.OnItemSelectListener;
import com.huawei.hms.audioeditor.ui.editor.panel.adapter.EffectTypeAdapter;
import com.huawei.hms.audioeditor.ui.tracks.EffectSharedViewModel;
import com.huawei.hms.audioeditor.ui.tracks.EnvironmentEffectViewModel;
import com.huawei.hms.audioeditor.ui.tracks.SoundFieldEffectViewModel;
import com.huawei.hms.audioeditor.ui.tracks.StyleEffectViewModel;

/**
 * 音效
 */
public class AudioEffectFragment extends BaseFragment implements OnItemSelectListener<AudioEffectBean> {

    /**
     * 确定
     */
    private ImageView sureButton;

    /**
     * 取消
     */
    private ImageView cancelButton;

    /**
     * 标题
     */
    private TextView titleView;

    private EffectTypeAdapter effectAdapter;

    private RecyclerView effectTypeList;

    /**
     * Type of the last tapped item, taken from AudioEffectBean.getType(), not its list position;
     * starts at 0.
     */
    private int selectedEffect = 0;

    /**
     * 音效tab列表
     */
    private TabLayout tabLayout;

    /**
     * 当前所在tab
     */
    private int selectedTab = 0;

    /**
     * 音效tab title
     */
    private final int[] tabTitleIds = new int[]{
            R.string._style,
            R.string.menu_environment,
            R.string.sound_field
    };

    private EffectSharedViewModel sharedViewModel;

    private StyleEffectViewModel styleViewModel;

    private EnvironmentEffectViewModel environmentViewModel;

    private SoundFieldEffectViewModel soundFieldViewModel;

    @Override
    public void initViewModels() {
        // All four view models come from the activity's ViewModelProvider, so the same instances
        // are kept while this fragment is hidden and shown again.
        sharedViewModel = new ViewModelProvider(requireActivity(), factory).get(EffectSharedViewModel.class);

        styleViewModel = new ViewModelProvider(requireActivity(), factory).get(StyleEffectViewModel.class);
        styleViewModel.setSharedViewModel(sharedViewModel);
        // Only the style list is loaded here, because style is tab 0 and seeds the adapter below;
        // the other tabs load in refreshEffects.
        styleViewModel.loadEffects();

        environmentViewModel = new ViewModelProvider(requireActivity(), factory).get(EnvironmentEffectViewModel.class);
        environmentViewModel.setSharedViewModel(sharedViewModel);

        soundFieldViewModel = new ViewModelProvider(requireActivity(), factory).get(SoundFieldEffectViewModel.class);
        soundFieldViewModel.setSharedViewModel(sharedViewModel);

        // Reads effects right after loadEffects(), so the first list shown is whatever it holds at
        // this moment. effectTypeList must already be bound by initViews.
        effectAdapter = new EffectTypeAdapter(getContext(), styleViewModel.effects.getValue(), this);

        LinearLayoutManager typeLinearLayoutManager = new LinearLayoutManager(getContext());
        typeLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        effectTypeList.setLayoutManager(typeLinearLayoutManager);
        effectTypeList.setAdapter(effectAdapter);
    }

    @Override
    public void setupListeners() {
        activity.getOnBackPressedDispatcher().addCallback(new EffectBackPressedCallback(this, false));
        sureButton.setOnClickListener(this::onConfirmClick);
        cancelButton.setOnClickListener(this::onCancelClick);
    }

    @Override
    public void initData() {
        titleView.setText(getString(R.string.menu_name_effect));
        tabLayout.addOnTabSelectedListener(new AudioEffectTabListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_effect;
    }

    private void onConfirmClick(View view) {
        // refresh runs only when applyEffect returns true, but onEffectApplied and the navigation
        // run either way.
        if (sharedViewModel.applyEffect(selectedTab, selectedEffect)) {
            sharedViewModel.refresh();
        }
        onEffectApplied(sharedViewModel);
        navController.navigate(R.id.audioEditMenuFragment, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initViews(View root) {
        sureButton = root.findViewById(R.id.iv_panel_sure);
        titleView = root.findViewById(R.id.tv_panel_nav_title);
        effectTypeList = root.findViewById(R.id.rv_voice_type);
        cancelButton = root.findViewById(R.id.iv_panel_cancel);
        tabLayout = root.findViewById(R.id.tl_type);

        // Each tab's tag is its index, 0 to 2, which matches the case numbers in refreshEffects.
        for (int index = 0; index < tabTitleIds.length; index++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setTag(index);
            String title = getString(tabTitleIds[index]);
            tab.setText(title);
            tabLayout.addTab(tab);
        }
    }

    private void onCancelClick(View view) {
        navController.navigate(R.id.audioEditMenuFragment, null);
    }

    /**
     * 刷新音效recyclerView的数据
     */
    private void refreshEffects(int index) {
        // Any other index, such as -1 from getSelectedTabPosition when no tab is selected, matches
        // no case, so the adapter keeps its old data but is still told to redraw.
        switch (index) {
            case 0: {
                styleViewModel.loadEffects();
                effectAdapter.setData(styleViewModel.effects.getValue());
                break;
            }
            case 1: {
                environmentViewModel.loadEffects();
                effectAdapter.setData(environmentViewModel.effects.getValue());
                break;
            }
            case 2: {
                soundFieldViewModel.loadEffects();
                effectAdapter.setData(soundFieldViewModel.effects.getValue());
                break;
            }
        }
        effectAdapter.notifyDataSetChanged();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Skips the refresh while the tab layout is not yet bound.
        if (tabLayout == null) {
            return;
        }
        if (!hidden) {
            int position = tabLayout.getSelectedTabPosition();
            refreshEffects(position);
        }
    }

    @Override
    public void onItemClick(int position, AudioEffectBean data) {
        selectedEffect = data.getType();
        // The adapter is told the selection by type; the clicked position is ignored.
        effectAdapter.setSelectedEffect(data.getType());
    }

    // Accessors for AudioEffectTabListener and EffectBackPressedCallback.
    static void setSelectedTab(AudioEffectFragment fragment, int tab) {
        // This tab index is what confirm later passes to applyEffect.
        fragment.selectedTab = tab;
    }

    static int getSelectedTab(AudioEffectFragment fragment) {
        return fragment.selectedTab;
    }

    static void showTab(AudioEffectFragment fragment, int tab) {
        fragment.refreshEffects(tab);
    }

    static NavController getNavController(AudioEffectFragment fragment) {
        return fragment.navController;
    }
}
