/*
 * Loads the columns of a material type on the shared materials thread and posts them, or an error
 * text, to LiveData. It also carries the panel's visibility and the chosen material between
 * screens. init must run before a load can fail, since the error text is read through the stored
 * context. The selected-material LiveData hides from each observer the value that was already set
 * when that observer registered.
 */
package com.huawei.hms.audioeditor.ui.tracks;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;
import com.huawei.hms.audioeditor.sdk.materials.network.MaterialsCatalogue;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.audioeditor.ui.R;

import java.io.IOException;
import java.util.List;

/**
 * State of a material panel: the columns of a material type, the load error, whether the panel
 * is shown (its pages play only then) and the material chosen to be added.
 */
public class MaterialsViewModel extends ViewModel {
    private static final String TAG = "MaterialsViewModel";

    private final MutableLiveData<List<MaterialsCutContent>> materials = new MutableLiveData<>();
    private final MutableLiveData<String> errorMessage = new MutableLiveData<>();
    private final MutableLiveData<Boolean> visibleState = new MutableLiveData<>();
    /**
     * Lives as long as its scope (for the search panel the nav host), so an observer registered
     * later hears only a material chosen after it, not the one already used.
     */
    private final MutableLiveData<MaterialsCutContent> selectedMaterial = new MutableLiveData<MaterialsCutContent>() {
        @Override
        public void observe(LifecycleOwner owner, Observer<? super MaterialsCutContent> observer) {
            // Captured once at registration. Only that exact object is dropped, compared by
            // reference, so setting it again later is not passed on, while any other material is.
            // When nothing was set yet, a later null is dropped too.
            MaterialsCutContent used = getValue();
            super.observe(owner, content -> {
                if (content != used) {
                    observer.onChanged(content);
                }
            });
        }
    };
    private Context context;

    public void init(FragmentActivity activity) {
        // The application context is kept rather than the activity, so this view model does not
        // hold on to the activity.
        context = activity.getApplicationContext();
    }

    /** Loads the columns of the material type, e.g. "sound_effect". */
    public void loadMaterials(String type) {
        ContentViewModel.EXECUTOR.execute(() -> {
            try {
                List<MaterialsCutContent> list = MaterialsCatalogue.getColumns(type);
                // postValue is used because this runs on the worker thread. If several posts
                // arrive before the main thread handles them, only the last one is delivered.
                materials.postValue(list);
            } catch (IOException | RuntimeException e) {
                SmartLog.e(TAG, "load columns failed: " + e.getMessage());
                // context is read here on the worker thread, so a failure before init throws
                // NullPointerException inside the task.
                errorMessage.postValue(context.getString(R.string.text_to_audio_error_8));
            }
        });
    }

    public MutableLiveData<List<MaterialsCutContent>> getMaterials() {
        return materials;
    }

    public MutableLiveData<String> getErrorMessage() {
        return errorMessage;
    }

    /** Whether the panel is shown. */
    public MutableLiveData<Boolean> getVisibleState() {
        return visibleState;
    }

    /**
     * The same LiveData as getVisibleState.
     */
    public MutableLiveData<Boolean> getPlayEnabled() {
        return getVisibleState();
    }

    /** The material chosen to be added to the timeline. */
    public MutableLiveData<MaterialsCutContent> getSelectedMaterial() {
        return selectedMaterial;
    }

    public MutableLiveData<MaterialsCutContent> getSelectedContent() {
        return getSelectedMaterial();
    }
}
