/*
 * Runs the noise-reduction panel. Confirm denoises the selected audio clip into a new WAV file in
 * the app's files folder. The result is published as a one-item list in a LiveData owned by this
 * panel. The observer, a separate class that calls onNoiseListChanged, adds the files to the
 * timeline and returns to the menu.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.huawei.hms.audioeditor.sdk.ai.NoiseReducer;
import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.common.utils.ToastUtil;
import com.huawei.hms.audioeditor.ui.tracks.EffectSharedViewModel;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Noise-reduction panel: confirm denoises the selected clip; the denoised files arrive in the
 * noise list, whose observer adds them to the timeline and returns to the menu.
 */
public class AudioReduceNoisePanelFragment extends BaseFragment {
    /**
     * Paths of the denoised files.
     */
    private final MutableLiveData<List<String>> noiseList = new MutableLiveData<>();

    private EffectSharedViewModel sharedViewModel;

    @Override
    public int getLayoutId() {
        // The panel has only a header, so its layout is the shared panel header.
        return R.layout.panel_header;
    }

    @Override
    public void initViews(View root) {
        ((TextView) root.findViewById(R.id.tv_panel_nav_title)).setText(R.string.reduce_noise);
        root.findViewById(R.id.iv_panel_sure).setOnClickListener(this::onConfirmClick);
        root.findViewById(R.id.iv_panel_cancel).setOnClickListener(
                v -> navController.navigate(R.id.audioEditMenuFragment, null));
    }

    @Override
    public void initViewModels() {
        sharedViewModel = new ViewModelProvider(requireActivity(), factory).get(EffectSharedViewModel.class);
    }

    @Override
    public void setupListeners() {
        // Observed with the view's lifecycle, so a rebuilt view does not leave an old observer
        // active.
        noiseList.observe(getViewLifecycleOwner(), new TypedLiveDataObserver(this, 0));
    }

    private void onConfirmClick(View view) {
        HAEAsset asset = sharedViewModel.getSelectedAsset();
        // A non-audio selection, or no selection, just returns to the menu.
        if (!(asset instanceof HAEAudioAsset)) {
            navController.navigate(R.id.audioEditMenuFragment, null);
            return;
        }
        String path = new File(context.getFilesDir(), "denoise_" + System.currentTimeMillis() + ".wav").getPath();
        try {
            NoiseReducer.reduce(((HAEAudioAsset) asset).getPath(), path);
            // setValue on the main thread delivers to the active observer at once, so the clip is
            // added and the menu shown before this click returns.
            noiseList.setValue(Collections.singletonList(path));
        } catch (IOException e) {
            // On failure nothing is published, and the panel returns to the menu itself.
            ToastUtil.makeToast(context, getString(R.string.panel_failed)).show();
            navController.navigate(R.id.audioEditMenuFragment, null);
        }
    }

    /**
     * The list is raw, so each entry is cast to String. Every file is added under the panel's
     * title, and the editor is refreshed once after all of them.
     */
    static void onNoiseListChanged(AudioReduceNoisePanelFragment fragment, List list) {
        for (Object path : list) {
            fragment.sharedViewModel.addSoundEffect(fragment.getString(R.string.reduce_noise), (String) path, true);
        }
        fragment.refreshEditor(fragment.sharedViewModel);
        fragment.navController.navigate(R.id.audioEditMenuFragment, null);
    }
}
