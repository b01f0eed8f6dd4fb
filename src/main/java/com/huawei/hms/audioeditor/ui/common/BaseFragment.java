/*
 * Shared lifecycle for editor panels. onAttach stores the host activity, context, a view-model
 * factory and, when one exists, the navigation controller; a subclass supplies its layout through
 * getLayoutId and overrides only the hooks it needs. When hosted by AudioEditorActivity,
 * refreshEditor also refreshes that activity's timeline.
 */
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
 * Base of every editor panel. onCreateView inflates getLayoutId() and calls the hooks in this
 * order: views, view models, data, listeners, observers.
 */
public abstract class BaseFragment extends Fragment {
    public ViewModelProvider.Factory factory;
    public FragmentActivity activity;
    public Context context;
    public NavController navController;
    /** The editor activity hosting the panel, and its refresh callback (set when attached). */
    public Object editorHost;
    public Runnable editorCallback;

    public abstract int getLayoutId();

    @Override
    public void onAttach(@NonNull Context ctx) {
        super.onAttach(ctx);
        activity = requireActivity();
        context = ctx;
        // A factory of this activity's application (getInstance keeps the first one it was given).
        factory = new ViewModelProvider.AndroidViewModelFactory(activity.getApplication());
        findNavController();
        if (activity instanceof AudioEditorActivity) {
            editorHost = activity;
            // Bound to this activity instance; outside AudioEditorActivity both fields stay null
            // and refreshEditor only refreshes the view model.
            editorCallback = ((AudioEditorActivity) activity)::refreshTimeline;
        }
    }

    private void findNavController() {
        try {
            // Throws IllegalStateException when the fragment is not inside a NavHostFragment; the
            // null result lets callers check instead of catching.
            navController = NavHostFragment.findNavController(this);
        } catch (IllegalStateException e) {
            navController = null;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // A second lookup for fragments whose attach-time lookup found no controller.
        if (navController == null) {
            findNavController();
        }
        // Views come first so later hooks can use the fields they set; AudioEditMenuFragment, for
        // instance, fills topMenu in initViews, creates its view model in initViewModels and adds
        // entries to topMenu in initData.
        initViews(view);
        initViewModels();
        initData();
        setupListeners();
        bindObservers();
        return view;
    }

    public void initViews(View view) {
    }

    public void initViewModels() {
    }

    public void initData() {
    }

    public void setupListeners() {
    }

    public void bindObservers() {
    }

    /** Refreshes the editor's timeline after a panel changed the clips. */
    public void onEffectApplied(EffectSharedViewModel viewModel) {
        refreshEditor(viewModel);
    }

    public void refreshEditor(EffectSharedViewModel viewModel) {
        // Either step is skipped when its target is missing; the view model refreshes before the
        // timeline.
        if (viewModel != null) {
            viewModel.refresh();
        }
        if (editorCallback != null) {
            editorCallback.run();
        }
    }

    /** Back returns from the panel to the editor menu. */
    public void registerBackPressed() {
        // Tied to the view lifecycle, so the callback goes away with the view; it is always
        // enabled and takes every back press while the view exists, navigating only when a
        // controller was found.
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
