/*
 * Panel that loads sound-effect material categories and shows them as tabs over a ViewPager2, with
 * loading and retry states. onCreateView fixes the panel height, then runs initViews,
 * initViewModels, loadSoundEffects and setupListeners in that order, because loading and observing
 * need both the views and the view models. MaterialsViewModel feeds three streams: the category
 * list builds the tabs and pages, an error message shows the retry layout, and a selected material
 * returns to the edit menu. The chosen effect is then added through the activity-scoped
 * EffectSharedViewModel.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.common.listener.OnClickRepeatedListener;
import com.huawei.hms.audioeditor.ui.common.utils.DensityUtil;
import com.huawei.hms.audioeditor.ui.common.widget.dialog.LoadingIndicatorView;
import com.huawei.hms.audioeditor.ui.common.widget.tab.TabItem;
import com.huawei.hms.audioeditor.ui.common.widget.tab.TabTopLayout;
import com.huawei.hms.audioeditor.ui.tracks.AudioTimeUtils;
import com.huawei.hms.audioeditor.ui.tracks.EffectSharedViewModel;
import com.huawei.hms.audioeditor.ui.tracks.MaterialsViewModel;

import java.util.ArrayList;
import java.util.List;

public class SoundEffectPanelFragment extends BaseFragment {
    /**
     * Tab strip whose position i matches pager page i; selecting a tab moves the pager through
     * onTabSelected.
     */
    private TabTopLayout tabLayout;

    private ViewPager2 viewPager;

    private ImageView confirmButton;

    private MaterialsViewModel materialsViewModel;

    private EffectSharedViewModel soundEffectViewModel;

    /**
     * Holds the last non-empty list delivered. It is created in initViewModels, so it is null
     * before that step.
     */
    private List<MaterialsCutContent> materials;

    /**
     * One TabItem per material, in the same order as the list given to the pager adapter.
     */
    private List<TabItem<?>> tabItems;

    private TextView titleText, errorText;

    private RelativeLayout errorLayout, loadingLayout;

    private LoadingIndicatorView loadingIndicator;

    /**
     * Changed only through the static setter below; this class itself never reads it.
     */
    private int selectedIndex = 0;

    public static int getSelectedIndex(SoundEffectPanelFragment fragment) {
        return fragment.selectedIndex;
    }

    public static List getTabItems(SoundEffectPanelFragment fragment) {
        return fragment.tabItems;
    }

    public static TabTopLayout getTabLayout(SoundEffectPanelFragment fragment) {
        return fragment.tabLayout;
    }

    /**
     * Returns the value it stored, so callers can assign and use it in one expression.
     */
    public static int setSelectedIndex(SoundEffectPanelFragment fragment, int selectedIndex) {
        fragment.selectedIndex = selectedIndex;
        return selectedIndex;
    }

    @Override
    public int getLayoutId() {
        return R.layout.audio_fragment_add_sound_effect;
    }

    /**
     * Looks up every view the panel uses and wires the search entry. Must run before any method
     * that touches these fields.
     */
    @Override
    public void initViews(View view) {
        confirmButton = view.findViewById(R.id.iv_certain);
        tabLayout = view.findViewById(R.id.tab_top_layout);
        // Under right-to-left layouts the strip is mirrored with a horizontal scale of -1;
        // otherwise the scale is set back to 1.
        if (AudioTimeUtils.isRtl()) {
            tabLayout.setScaleX(-1.0f);
        } else {
            tabLayout.setScaleX(1.0f);
        }
        viewPager = view.findViewById(R.id.viewpager);
        titleText = view.findViewById(R.id.tv_title);
        errorLayout = view.findViewById(R.id.error_layout);
        errorText = view.findViewById(R.id.error_text);
        loadingLayout = view.findViewById(R.id.loading_layout);
        loadingIndicator = view.findViewById(R.id.indicator);
        // The search panel is a destination of the same graph; its close button comes back here.
        view.findViewById(R.id.tv_material_search).setOnClickListener(v -> navController.navigate(R.id.audioMaterialSearchPanelFragment, null));
    }

    /**
     * Shows the loader, requests the "sound_effect" materials and observes the list, which builds
     * the tabs and pages. It is also called again from onHiddenChanged when the error layout is
     * showing.
     */
    public void loadSoundEffects() {
        titleText.setText(R.string.add_sound_effects);
        titleText.setTextSize(16);
        // The colours and the margin are computed once here and captured by the observer, so every
        // tab built later uses them.
        int selectNormalColor = ContextCompat.getColor(requireActivity(), R.color.color_fff_86);
        int unSelectNormalColor = ContextCompat.getColor(requireContext(), R.color.text_color_main);
        // The 8 dp gap is converted to pixels for the current screen density and used as each
        // tab's top and bottom margin.
        int marginTop = DensityUtil.dip2px(requireActivity(), 8);
        loadingLayout.setVisibility(View.VISIBLE);
        loadingIndicator.show();
        materialsViewModel.loadMaterials("sound_effect");
        // The observer is tied to the view lifecycle, so list updates stop when the view is
        // destroyed.
        materialsViewModel.getMaterials().observe(getViewLifecycleOwner(), list -> {
            showMaterials(selectNormalColor, unSelectNormalColor, marginTop, list);
        });
    }

    /**
     * Registers the UI and view-model callbacks. It relies on views and view models already being
     * set.
     */
    @Override
    public void setupListeners() {
        // Tapping the error layout retries the load, since that layout stays visible only after a
        // failure.
        errorLayout.setOnClickListener(new OnClickRepeatedListener(this::onRetryClick));

        confirmButton.setOnClickListener(new OnClickRepeatedListener(this::navigateToMenu));

        // Tab changes drive the pager through onTabSelected; page changes go to
        // SoundEffectPageChangeCallback.
        tabLayout.addTabSelectedChangeListener((i, tabItem, tabItem1) -> onTabSelected(i,tabItem,tabItem1));

        viewPager.registerOnPageChangeCallback(new SoundEffectPageChangeCallback(this));
        // A selected material returns to the menu and then adds the effect; see openMaterial.
        materialsViewModel.getSelectedMaterial().observe(getViewLifecycleOwner(), content -> openMaterial(content));
        materialsViewModel.getErrorMessage().observe(getViewLifecycleOwner(), s -> showError(s));
    }

    /**
     * Creates the view models and the empty backing lists. It must run before loadSoundEffects,
     * whose observer writes into those lists.
     */
    @Override
    public void initViewModels() {
        // Activity scope lets the added effect reach other fragments of the same activity; the
        // materials model is scoped to this fragment only.
        soundEffectViewModel = new ViewModelProvider(requireActivity(), factory).get(EffectSharedViewModel.class);
        materialsViewModel = new ViewModelProvider(this, factory).get(MaterialsViewModel.class);
        materialsViewModel.init(requireActivity());
        // The lists are created here and not in the field declarations, so they exist once this
        // step has run.
        materials = new ArrayList<>();
        tabItems = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the layout and then runs the setup steps itself, so a new view always goes through
     * the full setup sequence.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(getLayoutId(), container, false);

        int screenHeight = DensityUtil.getScreenHeight(context);

        // The panel takes 42.5% of the screen height, for example 850 px on a 2000 px screen.
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (screenHeight * 0.425f)));

        // This order matters: views first, then view models, then the load request, then listeners
        // that use both.
        initViews(layout);
        initViewModels();
        loadSoundEffects();
        setupListeners();

        return layout;
    }

    /**
     * Reports visibility to the materials view model. When shown again after a failed load, it
     * retries automatically.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            materialsViewModel.getVisibleState().setValue(false);
        } else {
            materialsViewModel.getVisibleState().setValue(true);
            // The reload runs only if the error layout is visible, so a panel that loaded
            // successfully is not refetched.
            if (errorLayout.getVisibility() == View.VISIBLE) {
                loadSoundEffects();
            }
        }
    }

    /**
     * Replaces the loader with the error layout and message; tapping that layout retries.
     */
    private void showError(String msg) {
        errorLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        loadingIndicator.hide();
        errorText.setText(msg);
    }

    /**
     * Hides the loader and error layout on every delivery. A null or empty list then leaves the
     * existing tabs and pages unchanged.
     */
    private void showMaterials(int selectNormalColor, int unSelectNormalColor, int marginTop, List list) {
        errorLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        loadingIndicator.hide();
        if (null != list && list.size() > 0) {
            // Both lists are cleared before refilling, so a repeated delivery replaces the tabs
            // instead of appending to them.
            materials.clear();
            tabItems.clear();
            materials.addAll(list);
            for (MaterialsCutContent materialsCutContent : (List<MaterialsCutContent>) list) {
                SmartLog.i("SoundEffectFragment", materialsCutContent.toString());
                TabItem<MaterialsCutContent> tabItem = new TabItem<MaterialsCutContent>(materialsCutContent.getContentName(), false, selectNormalColor, unSelectNormalColor, 14, 14, marginTop, marginTop);
                tabItems.add(tabItem);
            }
            // The adapter gets the same list as the tabs, so page index and tab index refer to the
            // same material.
            final SoundEffectPagerAdapter adapter = new SoundEffectPagerAdapter(this, getChildFragmentManager(), getLifecycle(), list);
            // Set the adapter
            viewPager.setAdapter(adapter);
            tabLayout.setTabItems(tabItems);
            // The first tab is selected after the items are set. At least one item exists here
            // because the list was checked to be non-empty.
            tabLayout.selectTab(tabItems.get(0));
        }
    }

    /**
     * Repeats the loading state and the request of loadSoundEffects without adding an observer;
     * the result reaches the observer registered there.
     */
    private void onRetryClick(View v) {
        errorLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        loadingIndicator.show();
        materialsViewModel.loadMaterials("sound_effect");
    }

    private void navigateToMenu(View view) {
        navController.navigate(R.id.audioEditMenuFragment, null);
    }

    /**
     * Navigates to the menu first; the effect is added 100 ms later on the main thread through the
     * activity-scoped view model.
     */
    private void openMaterial(MaterialsCutContent materialsCutContent) {
        navigateToMenu(viewPager);
        new Handler(Looper.getMainLooper()).postDelayed(() -> addMaterial(materialsCutContent), 100L);
    }

    private void addMaterial(MaterialsCutContent materialsCutContent) {
        // Adds the effect by its display name and local file path, with the flag set to false.
        soundEffectViewModel.addSoundEffect(materialsCutContent.getContentName(), materialsCutContent.getLocalPath(), false);
    }

    private void onTabSelected(int pos, TabItem prev, TabItem current) {
        // Switch the page only when the selected tab differs from the current page
        if (viewPager.getCurrentItem() != pos) {
            // The jump happens without smooth scrolling, so the page switches at once.
            viewPager.setCurrentItem(pos, false);
        }
    }

    /**
     * Static entry points let helper classes in this package call the private handlers; for
     * example, PanelViewClickListener calls handleConfirmClick.
     */
    public static void handleRetryClick(SoundEffectPanelFragment fragment, View view) {
        fragment.onRetryClick(view);
    }

    public static void handleMaterialSelected(SoundEffectPanelFragment fragment, MaterialsCutContent content) {
        fragment.openMaterial(content);
    }

    public static void handleConfirmClick(SoundEffectPanelFragment fragment, View view) {
        fragment.navigateToMenu(view);
    }

    public static void handleError(SoundEffectPanelFragment fragment, String msg) {
        fragment.showError(msg);
    }
}
