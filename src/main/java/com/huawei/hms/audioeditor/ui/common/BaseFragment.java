package com.huawei.hms.audioeditor.ui.common;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.huawei.hms.audioeditor.ui.editor.AudioEditorActivity;
import com.huawei.hms.audioeditor.ui.tracks.EffectSharedViewModel;

/**
 * Base of every editor panel. The panels override hooks under several names and read the same
 * fields under several names; each is declared here once. onCreateView inflates getLayoutId()
 * and calls the hooks in this order: views, view models, setupViews, data, listeners, observers.
 */
public abstract class BaseFragment extends Fragment {
    public ViewModelProvider.Factory factory;
    public ViewModelProvider.Factory mViewModelFactory;
    public FragmentActivity activity;
    public FragmentActivity mActivity;
    public Context context;
    public Context mContext;
    public NavController navController;
    public NavController mNavController;
    /** The editor activity hosting the panel, and its refresh callback (set when attached). */
    public Object editorHost;
    public Runnable editorCallback;

    public abstract int getLayoutId();

    @Override
    public void onAttach(@NonNull Context ctx) {
        super.onAttach(ctx);
        activity = requireActivity();
        mActivity = activity;
        context = ctx;
        mContext = ctx;
        // A factory of this activity's application (getInstance keeps the first one it was given).
        factory = new ViewModelProvider.AndroidViewModelFactory(activity.getApplication());
        mViewModelFactory = factory;
        findNavController();
        if (activity instanceof AudioEditorActivity) {
            editorHost = activity;
            editorCallback = ((AudioEditorActivity) activity)::refreshTimeline;
        }
    }

    private void findNavController() {
        try {
            navController = NavHostFragment.findNavController(this);
        } catch (IllegalStateException e) {
            navController = null;
        }
        mNavController = navController;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        if (navController == null) {
            findNavController();
        }
        initViews(view);
        initView(view);
        initViewModels();
        initViewModel();
        setupViews();
        initData();
        setupListeners();
        initListener();
        bindListeners();
        observeData();
        bindObservers();
        return view;
    }

    public void initViews(View view) {
    }

    public void initView(View view) {
    }

    public void initViewModels() {
    }

    public void initViewModel() {
    }

    public void setupViews() {
    }

    public void initData() {
    }

    public void setupListeners() {
    }

    public void initListener() {
    }

    public void bindListeners() {
    }

    public void observeData() {
    }

    public void bindObservers() {
    }

    public void loadSoundEffects() {
    }

    /** Refreshes the editor's timeline after a panel changed the clips. */
    public void onEffectApplied(EffectSharedViewModel viewModel) {
        refreshEditor(viewModel);
    }

    public void refreshEditor(EffectSharedViewModel viewModel) {
        if (viewModel != null) {
            viewModel.refresh();
        }
        if (editorCallback != null) {
            editorCallback.run();
        }
    }

    /** Back returns from the panel to the editor menu. */
    public void registerBackPressed() {
        activity.getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (navController != null) {
                    navController.navigate(com.huawei.hms.audioeditor.ui.R.id.audioEditMenuFragment, null);
                }
            }
        });
    }
}
