/*
 * Lists the sound-effect materials of one column in a vertical list, loads them page by page
 * through a ContentViewModel, downloads an item when asked and previews it with one reused
 * MediaPlayer. newInstance packs the column into the arguments, initData rebuilds it and creates
 * the view models, adapter and player, setupListeners requests page 0 and observes the results,
 * and bindObservers wires scrolling, item clicks and download events. The list of materials,
 * pageIndex, playingPosition and isPaused are shared by these paths and decide whether a result
 * replaces or extends the list and whether sound may start. initData and setupListeners use the
 * views found in initViews, so they must run after it.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.common.network.http.ability.util.network.NetworkStartup;
import com.huawei.hms.audioeditor.sdk.hianalytics.impl.HianalyticsEventMaterial;
import com.huawei.hms.audioeditor.sdk.hianalytics.info.EventMaterialInfo;
import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;
import com.huawei.hms.audioeditor.sdk.materials.network.response.MaterialsDownLoadUrlResp;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.common.adapter.comment.RViewHolder;
import com.huawei.hms.audioeditor.ui.common.bean.DownloadProgressEvent;
import com.huawei.hms.audioeditor.ui.common.listener.OnClickRepeatedListener;
import com.huawei.hms.audioeditor.ui.common.utils.DensityUtil;
import com.huawei.hms.audioeditor.ui.common.utils.ToastUtil;
import com.huawei.hms.audioeditor.ui.common.widget.GridSpacingItemDecoration;
import com.huawei.hms.audioeditor.ui.common.widget.dialog.LoadingIndicatorView;
import com.huawei.hms.audioeditor.ui.editor.panel.adapter.SoundEffectAdapter;
import com.huawei.hms.audioeditor.ui.tracks.ContentViewModel;
import com.huawei.hms.audioeditor.ui.tracks.MaterialsViewModel;

import bundle.BundleReader;

import java.util.ArrayList;
import java.util.List;

/**
 * Sound effect item fragment
 *
 */
public class SoundEffectItemFragment extends BaseFragment implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {
    private static final String TAG = "SoundEffectItemFragment";

    private LoadingIndicatorView loadingIndicator;
    private TextView errorText;
    private RelativeLayout errorLayout;
    private ConstraintLayout loadingLayout;
    private ImageView errorImage;
    /**
     * Single player reused for every preview; it is created in initData and released and nulled in
     * onDestroyView, so every use checks it for null.
     */
    private MediaPlayer mediaPlayer;
    private RecyclerView recyclerView;
    private SoundEffectAdapter adapter;
    /**
     * The same list instance is handed to the adapter and is only changed in place (clear, addAll,
     * set), so the adapter sees each change once it is notified.
     */
    private List<MaterialsCutContent> materialsCutContents;
    /**
     * Scoped to the parent fragment, so sibling pages share it; its play-enabled value drives
     * togglePlayback.
     */
    private MaterialsViewModel sectionViewModel;
    private ContentViewModel contentViewModel;
    /**
     * Column whose materials are listed; filled from the arguments in initData and replaced by
     * reloadContent.
     */
    private MaterialsCutContent columnContent = new MaterialsCutContent();
    private boolean isLoadingMore;
    /**
     * Set by the empty-result observers; while true, loadNextPage asks for no further pages.
     */
    private boolean isEmptyResult = false;
    /**
     * Page 0 means the next result replaces the list and its errors are shown; loadNextPage raises
     * it and reloadContent resets it.
     */
    private int pageIndex = 0;
    /**
     * List index of the item loaded in the player, or -1 for none; playContent compares against it
     * to choose between loading a new source and toggling the current one.
     */
    private int playingPosition = -1;
    private boolean isRefreshing = false;
    /**
     * True while the fragment is paused or the parent has disabled playback; onPrepared and
     * togglePlayAt start no sound while it holds.
     */
    private boolean isPaused = false;

    /**
     * New instance
     *
     * @param columnContent column content
     *
     * @return SoundEffectItemFragment
     */
    public static SoundEffectItemFragment newInstance(MaterialsCutContent columnContent) {
        // The keys must match the ones initData reads back through BundleReader.
        Bundle args = new Bundle();
        args.putString("columnId", columnContent.getContentId());
        args.putString("columnPath", columnContent.getLocalPath());
        args.putInt("columnType", columnContent.getType());
        args.putString("columnName", columnContent.getContentName());
        args.putString("materialMenuId", columnContent.getMaterialMenuId());

        SoundEffectItemFragment fragment = new SoundEffectItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.audio_fragment_add_sound_effect_page;
    }

    @Override
    public void initViews(View rootView) {
        loadingLayout = rootView.findViewById(R.id.loading_layout);
        loadingIndicator = rootView.findViewById(R.id.indicator);
        errorText = rootView.findViewById(R.id.error_text);
        errorImage = rootView.findViewById(R.id.error_image);
        errorLayout = rootView.findViewById(R.id.error_layout);
        recyclerView = rootView.findViewById(R.id.pager_recycler_view);
    }

    @Override
    public void initData() {
        Bundle args = getArguments();
        BundleReader bundleReader = new BundleReader(args);
        columnContent.setContentId(bundleReader.getString("columnId"));
        columnContent.setLocalPath(bundleReader.getString("columnPath"));
        columnContent.setType(bundleReader.getInt("columnType"));
        columnContent.setContentName(bundleReader.getString("columnName"));
        columnContent.setMaterialMenuId(bundleReader.getString("materialMenuId"));
        // requireParentFragment throws unless this fragment is nested in another one.
        sectionViewModel = new ViewModelProvider(requireParentFragment(), factory).get(MaterialsViewModel.class);
        contentViewModel = new ViewModelProvider(this, factory).get(ContentViewModel.class);

        materialsCutContents = new ArrayList<>();
        // The adapter receives materialsCutContents itself, so the list and the adapter stay in
        // step without copying.
        adapter = new SoundEffectAdapter(getContext(), materialsCutContents, R.layout.audio_adapter_sound_effect_item);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(
            new GridSpacingItemDecoration(getContext(), 1, DensityUtil.dip2px(getContext(), 16.0F),
                ContextCompat.getColor(getContext(), R.color.color_20)));
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);
        // The guard keeps a second initData call from creating another player; registering this
        // fragment routes onPrepared and onCompletion here.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
        }
    }

    @Override
    public void setupListeners() {
        loadingLayout.setVisibility(View.VISIBLE);
        loadingIndicator.show();
        // The load is requested before observing; LiveData hands its latest value to a new
        // observer, so an early result is not lost.
        contentViewModel.loadMaterials(columnContent, pageIndex);
        contentViewModel.getPageData().observe(this, this::updateMaterials);
        contentViewModel.getErrorString().observe(this, this::showError);
        sectionViewModel.getPlayEnabled().observe(this, this::togglePlayback);
        contentViewModel.getEmptyString().observe(this, this::showEmptyMessage);
        contentViewModel.getEmptyResult().observe(this, this::setEmptyResult);
        errorLayout.setOnClickListener(new OnClickRepeatedListener(v -> onRetryClick(v)));
        NetworkStartup.addNetworkChangeListener(new SoundEffectNetworkListener(this));
    }

    @Override
    public void bindObservers() {
        recyclerView.addOnScrollListener(new SoundEffectScrollListener(this));

        // recyclerView item click
        adapter.setOnItemClickListener(new SoundEffectItemClickListener(this));
        // Listen for download
        contentViewModel.getDownloadProgress().observe(this, this::updateProgress);
        contentViewModel.getDownloadSuccess().observe(this, this::handleDownloadSuccess);
        contentViewModel.getDownloadFail().observe(this, this::handleDownloadError);
        contentViewModel.getEmptyResult().observe(this, this::setEmptyResultFlag);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the field after release makes pausePlayback, playContent and a late onPrepared
        // skip the player.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            // Clears the adapter's play mark so no row stays drawn as playing.
            updatePlayingState(playingPosition, false);
        }
        // With isPaused set, a download that finishes or a prepare that completes in the
        // background does not start sound.
        isPaused = true;
        isLoadingMore = false;
    }

    /**
     * Pauses the current playback and clears the playing mark
     */
    public void pausePlayback() {
        if (playingPosition >= 0 && playingPosition < materialsCutContents.size()) {
            updatePlayingState(playingPosition, false);
        }
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    private void onRetryClick(View view) {
        // Tapping does nothing while the error layout shows the no-result text that showError sets
        // for the sound section.
        String text = errorText.getText().toString();
        String noResultText = getResources().getString(R.string.filter_no_result);
        if (noResultText.equals(text)) {
            return;
        }
        errorLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        // Retries the current pageIndex, so a failed later page is requested again rather than
        // page 0.
        contentViewModel.loadMaterials(columnContent, pageIndex);
    }

    private void setEmptyResult(Boolean emptyResult) {
        isEmptyResult = emptyResult;
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isLoadingMore = false;
    }

    /**
     * Refresh the materials
     *
     * @param cutContent column content
     */
    public void reloadContent(MaterialsCutContent cutContent) {
        // A null loadingLayout means initViews has not run yet, and the reload is dropped.
        if (loadingLayout == null) {
            return;
        }
        loadingLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        loadingIndicator.show();
        // Resetting to page 0 makes updateMaterials treat the next result as a replacement.
        pageIndex = 0;
        // No item of the new column is loaded in the player yet.
        playingPosition = -1;
        // clear content
        materialsCutContents.clear();
        adapter.notifyDataSetChanged();
        columnContent = cutContent;
        contentViewModel.loadMaterials(columnContent, pageIndex);
    }

    private void updateProgress(DownloadProgressEvent downloadProgressEvent) {
        SmartLog.i(TAG, "progress:" + downloadProgressEvent.getProgress());
        int position = downloadProgressEvent.getPosition();
        // getPosition is the adapter position used to find the row, getDataPosition the index into
        // the list; both are checked before use.
        if (position < 0 || downloadProgressEvent.getDataPosition() >= materialsCutContents.size()) {
            return;
        }
        // The list may have been cleared or reloaded since the download began, so the event only
        // applies when the content id at that index still matches.
        if (!downloadProgressEvent.getContentId()
            .equals(materialsCutContents.get(downloadProgressEvent.getDataPosition()).getContentId())) {
            return;
        }
        // The holder is null when the row is off screen, and the progress update is then skipped.
        RViewHolder holder = (RViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            return;
        }
        ProgressBar accurateProgress = holder.itemView.findViewById(R.id.progress_bar);
        TextView textView = holder.itemView.findViewById(R.id.progress_value_text);
        ProgressBar progressBar = holder.itemView.findViewById(R.id.progress_bar_cycle);
        // A progress of 0 shows the bar and the text, 100 hides both, and any value between hides
        // the circular spinner and shows it as text, e.g. 42 as "42%".
        if (downloadProgressEvent.getProgress() == 0) {
            accurateProgress.setVisibility(View.VISIBLE);
            textView.setVisibility(View.VISIBLE);
        } else if (downloadProgressEvent.getProgress() == 100) {
            textView.setVisibility(View.GONE);
            accurateProgress.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            accurateProgress.setProgress(downloadProgressEvent.getProgress());
            String progressValueTxt = downloadProgressEvent.getProgress() + "%";
            textView.setText(progressValueTxt);
            accurateProgress.setVisibility(View.VISIBLE);
        }
    }

    private void handleDownloadSuccess(DownloadProgressEvent event) {
        // Undoes the addDownloadContent made in startDownload before any check, so the entry is
        // dropped even when the event turns out stale.
        adapter.removeDownloadContent(event.getContentId());
        int position = event.getPosition();
        if (position < 0 || event.getDataPosition() >= materialsCutContents.size()) {
            return;
        }
        if (!event.getContentId().equals(materialsCutContents.get(event.getDataPosition()).getContentId())) {
            return;
        }
        // The downloaded content replaces the entry, so playContent below reads its local path.
        materialsCutContents.set(event.getDataPosition(), event.getContent());
        adapter.notifyDataSetChanged();
        if (isPaused) {
            pausePlayback();
            return;
        }
        // Plays only when the finished row is still the adapter's selected one.
        if (position == adapter.getSelectPosition()) {
            playContent(event.getDataPosition(), event.getContent());
        }
    }

    private void togglePlayback(Boolean isPause) {
        // The observed value means playback is enabled, so isPaused is its negation: false gives
        // isPaused true. Current playback is paused either way.
        isPaused = !isPause;
        pausePlayback();
    }

    private void handleDownloadError(DownloadProgressEvent event) {
        adapter.removeDownloadContent(event.getContentId());
        int position = event.getPosition();
        int index = event.getDataPosition();
        // The failed item is put back with status 0 and only its row is redrawn.
        if (position >= 0 && index < materialsCutContents.size()) {
            if (event.getContentId().equals(materialsCutContents.get(index).getContentId())) {
                MaterialsCutContent errorContent = event.getContent();
                errorContent.setStatus(0);
                materialsCutContents.set(index, errorContent);
                adapter.notifyItemChanged(position);
            }
        }
        // Chooses the toast by connectivity: one message when offline, another for any other
        // failure.
        if (!NetworkStartup.isNetworkConn()) {
            ToastUtil.makeText(activity, getString(R.string.text_to_audio_error_2), Toast.LENGTH_SHORT).show();
        } else {
            ToastUtil.makeText(activity, getString(R.string.text_to_audio_error_8), Toast.LENGTH_SHORT).show();
        }
    }

    private void showEmptyMessage(String message) {
        // Shown only while the list is empty, so an empty later page does not hide items already
        // loaded.
        if (!TextUtils.isEmpty(message) && materialsCutContents.size() == 0) {
            errorText.setText(message);
            errorLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
        }
    }

    private void setEmptyResultFlag(Boolean emptyResult) {
        isEmptyResult = emptyResult;
    }

    private void startDownload(MaterialsDownLoadUrlResp resp, MaterialsCutContent materialsCutContent, int materialPos,
        int categoryPos) {
        // The URL from the response is stored on the item before it is queued in the adapter and
        // downloaded.
        materialsCutContent.setDownloadUrl(resp.getDownloadUrl());
        adapter.addDownloadContent(materialsCutContent);
        contentViewModel.downloadMaterial(materialPos, categoryPos, materialsCutContent);
    }

    private void playContent(int position, MaterialsCutContent materialsCutContent) {
        // A new position resets the player, sets the item's local path and prepares
        // asynchronously, and onPrepared then starts it. The same position toggles instead. E.g.
        // with item 1 playing, tapping 3 loads 3 and sets playingPosition to 3; tapping 3 again
        // pauses; again resumes unless isPaused.
        if (playingPosition != position) {
            String url = materialsCutContent.getLocalPath();
            try {
                if (mediaPlayer != null) {
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(url);
                    mediaPlayer.prepareAsync();
                }
            } catch (RuntimeException e) {
                SmartLog.e(TAG, "prepare fail RuntimeException");
            } catch (Exception e) {
                SmartLog.e(TAG, "prepare fail Exception" + e.getMessage());
            }
            // Set even when preparing threw, so a second tap on that row goes to togglePlayAt.
            playingPosition = position;
        } else {
            togglePlayAt(position);
        }
    }

    private void updateMaterials(List materialsList) {
        // Page 0 replaces the list, so running playback is paused and its mark cleared, as the old
        // positions no longer describe the new items.
        if (pageIndex == 0) {
            loadingLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            loadingIndicator.hide();
            materialsCutContents.clear();
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                updatePlayingState(playingPosition, false);
            }
        }
        // A page whose items are all already present, as judged by the items' equals, is ignored,
        // e.g. a value delivered again to an observer. An empty page also passes containsAll and
        // adds nothing.
        if (!materialsCutContents.containsAll(materialsList)) {
            SmartLog.i(TAG, "materialsCutContents is not exist.");
            materialsCutContents.addAll(materialsList);
            adapter.notifyDataSetChanged();
        } else {
            SmartLog.i(TAG, "materialsCutContents is exist.");
        }
    }

    private void togglePlayAt(int position) {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                updatePlayingState(position, false);
            } else if (!isPaused) {
                mediaPlayer.start();
                updatePlayingState(position, true);
            }
        }
    }

    private void updatePlayingState(int position, boolean isPlaying) {
        if (position >= 0 && position < materialsCutContents.size()) {
            // The adapter marks one row as playing or none: (2, true) gives 2, (2, false) gives
            // -1, and (7, true) with five items gives -1.
            adapter.setPlayPosition(!isPlaying ? -1 : position);
        } else {
            adapter.setPlayPosition(-1);
        }
    }

    private void reportMaterialEvent(MaterialsCutContent materialsCutContent) {
        EventMaterialInfo eventMaterialInfo = new EventMaterialInfo();
        // Start time and timestamp share one reading; the end time is read after the fields are
        // filled.
        long currentTime = System.currentTimeMillis();
        eventMaterialInfo.setTimeStamp(currentTime);
        eventMaterialInfo.setStartTime(currentTime);
        eventMaterialInfo.setColumnId(columnContent.getContentId());
        eventMaterialInfo.setActionType(2);
        eventMaterialInfo.setMaterialId(materialsCutContent.getContentId());
        eventMaterialInfo.setMaterialDuration(materialsCutContent.getMaterialDuration());
        eventMaterialInfo.setResultDetail("0");
        eventMaterialInfo.setEndTime(System.currentTimeMillis());
        eventMaterialInfo.setMaterialType("sound_effect");
        eventMaterialInfo.setInterfaceType("base");
        HianalyticsEventMaterial.postEvent(eventMaterialInfo, true);
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // The player may have been released in onDestroyView before an asynchronous prepare
        // finished.
        if (this.mediaPlayer == null) {
            return;
        }
        // A prepare that completes while paused leaves the player prepared; playingPosition is
        // already set, so the next tap on that row starts it through togglePlayAt.
        if (isPaused) {
            return;
        }
        this.mediaPlayer.start();
        updatePlayingState(playingPosition, true);
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // The finished row is deselected and redrawn, and playingPosition is reset so the next tap
        // on it prepares the sound again from the start.
        int lastSelectPosition = adapter.getSelectPosition();
        adapter.setSelectPosition(-1);
        adapter.setPlayPosition(-1);
        adapter.notifyItemChanged(lastSelectPosition);
        playingPosition = -1;
    }

    private void showError(String message) {
        // Only errors for page 0 are shown; a failed later page changes nothing on screen.
        int currPageIndex = pageIndex;
        if (currPageIndex == 0) {
            loadingLayout.setVisibility(View.GONE);
            loadingIndicator.hide();
            // For the "sound_section" menu a failure shows the no-result layout and empties the
            // list, and onRetryClick then ignores taps; other menus show the message as a toast.
            if ("sound_section".equals(columnContent.getMaterialMenuId())) {
                errorLayout.setVisibility(View.VISIBLE);
                errorText.setText(R.string.filter_no_result);
                errorImage.setImageDrawable(getResources().getDrawable(R.drawable.search_no_result));
                materialsCutContents.clear();
                adapter.notifyDataSetChanged();
            } else {
                ToastUtil.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    // Static bridges for the observers and listeners of this package.
    public static void onDownloadProgress(SoundEffectItemFragment fragment, DownloadProgressEvent event) {
        fragment.updateProgress(event);
    }

    public static void handleDownloadUrl(SoundEffectItemFragment fragment, MaterialsDownLoadUrlResp resp,
            MaterialsCutContent content, int materialPos, int categoryPos) {
        fragment.startDownload(resp, content, materialPos, categoryPos);
    }

    public static void handlePlay(SoundEffectItemFragment fragment, int position, MaterialsCutContent content) {
        fragment.playContent(position, content);
    }

    public static void handleReport(SoundEffectItemFragment fragment, MaterialsCutContent content) {
        fragment.reportMaterialEvent(content);
    }

    public static void handleRetryClick(SoundEffectItemFragment fragment, View view) {
        fragment.onRetryClick(view);
    }

    /** Loads the next page unless a page is still loading or the last one was empty. */
    public static void loadNextPage(SoundEffectItemFragment fragment) {
        // getLoadState being true means a load is in progress; Boolean.TRUE.equals also treats a
        // null value as idle. The pre-increment requests page 1 right after page 0, and pageIndex
        // only grows when a request is actually made.
        if (!fragment.isEmptyResult && !Boolean.TRUE.equals(fragment.contentViewModel.getLoadState().getValue())) {
            fragment.contentViewModel.loadMaterials(fragment.columnContent, ++fragment.pageIndex);
        }
    }
}
