/*
 * Runs material page loads and material downloads on one shared background thread. Each outcome
 * comes back through the main-thread Handler and is set on the matching LiveData. A page load
 * raises loadState, MaterialsCatalogue.getPage runs on the worker, and then onPageLoaded or the
 * error branch lowers loadState. A download reports each percent on downloadProgress, then marks
 * the content as local and fires downloadSuccess, or else fires downloadFail. The public methods
 * must be called on the main thread, because they call setValue directly.
 */
package com.huawei.hms.audioeditor.ui.tracks;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;
import com.huawei.hms.audioeditor.sdk.materials.network.MaterialsCatalogue;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.bean.DownloadProgressEvent;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Pages of one material column or keyword search, and the downloads of its items, worked on a
 * worker thread; each result reaches its LiveData on the main thread, one value per event.
 */
public class ContentViewModel extends AndroidViewModel {
    private static final String TAG = "ContentViewModel";

    /** Worker shared by the material view models. */
    static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        // The executor has a single thread, so page loads and downloads from every instance queue
        // up and run one at a time, in the order they were submitted.
        Thread thread = new Thread(r, "materials");
        // Daemon, so this thread alone does not keep the process alive.
        thread.setDaemon(true);
        return thread;
    });

    /**
     * Results from the worker are posted here because LiveData.setValue may only be called on the
     * main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final MutableLiveData<List<MaterialsCutContent>> pageData = new MutableLiveData<>();
    private final MutableLiveData<String> errorString = new MutableLiveData<>();
    private final MutableLiveData<String> emptyString = new MutableLiveData<>();
    private final MutableLiveData<Boolean> emptyResult = new MutableLiveData<>();
    /** True while a page loads. */
    private final MutableLiveData<Boolean> loadState = new MutableLiveData<>();
    private final MutableLiveData<DownloadProgressEvent> downloadProgress = new MutableLiveData<>();
    private final MutableLiveData<DownloadProgressEvent> downloadSuccess = new MutableLiveData<>();
    private final MutableLiveData<DownloadProgressEvent> downloadFail = new MutableLiveData<>();

    public ContentViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<List<MaterialsCutContent>> getPageData() {
        return pageData;
    }

    public MutableLiveData<String> getErrorString() {
        return errorString;
    }

    public MutableLiveData<String> getEmptyString() {
        return emptyString;
    }

    /** True after a page with no items: there is nothing further to load. */
    public MutableLiveData<Boolean> getEmptyResult() {
        return emptyResult;
    }

    public MutableLiveData<Boolean> getLoadState() {
        return loadState;
    }

    public MutableLiveData<DownloadProgressEvent> getDownloadProgress() {
        return downloadProgress;
    }

    public MutableLiveData<DownloadProgressEvent> getDownloadSuccess() {
        return downloadSuccess;
    }

    public MutableLiveData<DownloadProgressEvent> getDownloadFail() {
        return downloadFail;
    }

    /**
     * Loads page number page (from 0) of the request's keyword matches or column. An empty first
     * page is told as the no-result text, as an error for the search menu ("sound_section").
     */
    public void loadPageData(MaterialsCutContent request, int page) {
        loadState.setValue(true);
        File filesDir = getApplication().getFilesDir();
        EXECUTOR.execute(() -> {
            try {
                List<MaterialsCutContent> list = MaterialsCatalogue.getPage(request, page, filesDir);
                // The list is captured by the posted task, so onPageLoaded runs on the main thread
                // after any events posted before it.
                mainHandler.post(() -> onPageLoaded(request, page, list));
            } catch (IOException | RuntimeException e) {
                SmartLog.e(TAG, "load page failed: " + e.getMessage());
                mainHandler.post(() -> {
                    // The failure path also lowers loadState, so the loading state clears whether
                    // or not a page arrived. pageData keeps its last value.
                    loadState.setValue(false);
                    errorString.setValue(getApplication().getString(R.string.text_to_audio_error_8));
                });
            }
        });
    }

    /**
     * Forwards unchanged to loadPageData, so both names give the same events.
     */
    public void loadMaterials(MaterialsCutContent request, int page) {
        loadPageData(request, page);
    }

    private void onPageLoaded(MaterialsCutContent request, int page, List<MaterialsCutContent> list) {
        loadState.setValue(false);
        pageData.setValue(list);
        // Set for every page, so an empty page 3 reports true even though the no-result text below
        // needs page 0.
        emptyResult.setValue(list.isEmpty());
        // Only an empty first page means there is no match at all; an empty later page just ends
        // the list.
        if (list.isEmpty() && page == 0) {
            String noResult = getApplication().getString(R.string.filter_no_result);
            // The same text goes to errorString for the menu id "sound_section" and to emptyString
            // for every other menu.
            if ("sound_section".equals(request.getMaterialMenuId())) {
                errorString.setValue(noResult);
            } else {
                emptyString.setValue(noResult);
            }
        }
    }

    /** Copies the content's file into the app's files: progress 0 to 100, then success or failure. */
    public void downloadMaterial(int dataPosition, int position, MaterialsCutContent content) {
        File filesDir = getApplication().getFilesDir();
        EXECUTOR.execute(() -> {
            try {
                // Each percent the catalogue reports is wrapped in a new event that carries both
                // positions and the content, so observers can find the list item.
                File file = MaterialsCatalogue.download(content, filesDir, percent -> mainHandler.post(
                        () -> downloadProgress.setValue(new DownloadProgressEvent(position, dataPosition, content, percent))));
                mainHandler.post(() -> {
                    // The content is changed on the main thread before downloadSuccess fires, so
                    // an observer reading it sees the local path and status 1.
                    content.setLocalPath(file.getPath());
                    content.setStatus(1);
                    downloadSuccess.setValue(new DownloadProgressEvent(position, dataPosition, content, 100));
                });
            } catch (IOException | RuntimeException e) {
                SmartLog.e(TAG, "download failed: " + e.getMessage());
                // A failed download reports percent 0 and leaves the content unchanged.
                mainHandler.post(() -> downloadFail.setValue(new DownloadProgressEvent(position, dataPosition, content, 0)));
            }
        });
    }
}
