/*
 * Runs a keyword search over sound-effect materials, pages the results into a list, downloads
 * chosen items and previews them with a single MediaPlayer. search() empties the list and asks the
 * fragment-scoped ContentViewModel for page 0. Page data comes back through appendMaterials, and
 * loadNextPage requests further pages unless pendingRefresh, which is fed by load-state observers,
 * says a load is running. Download events carry both an adapter position and a data position, and
 * each handler checks that the content id at that data position still matches before it touches
 * the list. Preview state is spread over playingPosition, paused and the adapter's select and play
 * positions, and lifecycle, visibility and hidden changes all set paused so that a prepared player
 * does not start.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.common.network.NetworkUtil;
import com.huawei.hms.audioeditor.common.network.http.ability.util.network.NetworkStartup;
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
import com.huawei.hms.audioeditor.ui.tracks.EffectSharedViewModel;
import com.huawei.hms.audioeditor.ui.tracks.LogMessageBuilder;
import com.huawei.hms.audioeditor.ui.tracks.MaterialsViewModel;

import bundle.BundleReader;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The fragment registers itself on its own MediaPlayer as both the prepared and the completion
 * listener in initData, so those two callbacks drive the preview state.
 */
public class AudioMaterialSearchPanelFragment extends BaseFragment
        implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {
    private static final String TAG = "SoundEffectItemFragment";

    private MaterialsViewModel soundEffectViewModel;
    private SoundEffectAdapter adapter;
    /**
     * Query object used for paging: initData fills it from the arguments, search() sets its
     * keyword and menu id, and loadNextPage passes it for every page after the first.
     */
    private MaterialsCutContent searchContent = new MaterialsCutContent();

    private ConstraintLayout loadingLayout;
    private LoadingIndicatorView loadingIndicator;
    private RecyclerView recyclerView;
    private EditText searchEditText;
    private RelativeLayout errorLayout;
    private ImageView closeButton;
    private ImageView clearButton;
    private TextView searchButton;

    private ContentViewModel materialsViewModel;
    private EffectSharedViewModel cutContentViewModel;
    private List<MaterialsCutContent> materialsCutContents;
    /**
     * Holds the latest load state; while it is true, loadNextPage requests nothing, so repeated
     * scroll callbacks cannot queue extra pages.
     */
    private boolean pendingRefresh = false;
    /**
     * When this is 0, the next delivered page replaces the list and an error may show the empty
     * view. loadNextPage pre-increments it, so the first follow-up request asks for page 1.
     */
    private int pageIndex = 0;
    private MediaPlayer mediaPlayer;
    /**
     * Data index of the item loaded into mediaPlayer, or -1 for none. playContent compares against
     * it to choose between loading a new source and toggling pause.
     */
    private int playingPosition = -1;
    private boolean pendingPlayback;
    private boolean searchActive = false;
    /**
     * Set while the fragment is paused, hidden or reported invisible; onPrepared and playContent
     * refuse to start audio while it is true.
     */
    private boolean paused = false;

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Resetting playingPosition to -1 means a later tap on the same row reloads and prepares
        // the file again instead of calling start on a finished player.
        int currentPosition = adapter.getSelectPosition();
        adapter.setSelectPosition(-1);
        adapter.setPlayPosition(-1);
        adapter.notifyItemChanged(currentPosition);
        playingPosition = -1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Fixes the panel height from DensityUtil instead of the layout's own height.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.getPanelHeight(activity)));
        initViews(view);
        // The order matters: initViews finds the recycler view that initData configures, and
        // initData creates the view models and adapter that bindObservers and setupListeners use.
        initData();
        bindObservers();
        setupListeners();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        pendingPlayback = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The player goes away with the view; on the next onCreateView the field is null again, so
        // initData builds a fresh player.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding is handled like a pause: the player pauses, the play mark clears and paused is
        // set. Showing again only clears paused and does not resume audio.
        if (hidden) {
            onPause();
        } else {
            paused = false;
        }
        SmartLog.i(TAG, "onHiddenChanged value is : ");
    }

    @Override
    public void onPause() {
        super.onPause();
        SmartLog.i(TAG, "onPause value is : ");
        // The play mark is cleared only when a player exists, but paused is set either way, so a
        // later onPrepared stays silent.
        if (mediaPlayer!= null){
            mediaPlayer.pause();
            updateItemSelection(playingPosition,false);
        }
        paused = true;
        pendingPlayback = false;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        // Fires when prepareAsync finishes. If the fragment was paused in the meantime, the audio
        // stays loaded but silent; a later tap on the same row reaches the start branch of
        // playContent because playingPosition already matches.
        if (mediaPlayer != null && !paused) {
            mediaPlayer.start();
            updateItemSelection(playingPosition,true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    public void bindObservers() {
        materialsViewModel.getPageData().observe(getViewLifecycleOwner(), list -> appendMaterials(list));
        // updatePausedState calls pausePlayback on every change, so a visibility change in either
        // direction stops the current preview; only the paused flag depends on the value.
        soundEffectViewModel.getVisibleState().observe(getViewLifecycleOwner(), value -> updatePausedState(value));
        // The error text itself is ignored; it only ends the first-page loading view and may show
        // the empty view.
        materialsViewModel.getErrorString().observe(getViewLifecycleOwner(), value -> {
            updateEmptyState(value);
        });
        // This observer and the one in setupListeners both write pendingRefresh from the same load
        // state.
        materialsViewModel.getLoadState().observe(getViewLifecycleOwner(), value -> setPendingRefresh(value));
        // Registers a network change listener that holds a reference to this fragment.
        NetworkStartup.addNetworkChangeListener(new com.huawei.hms.audioeditor.ui.editor.panel.fragments.SearchNetworkChangeListener(this));
    }

    @Override
    public void setupListeners() {
        closeButton.setOnClickListener(new OnClickRepeatedListener(view -> onOpenPanel(view)));
        clearButton.setOnClickListener(new OnClickRepeatedListener(view -> onClearClicked(view)));
        searchButton.setOnClickListener(new OnClickRepeatedListener(view -> onSearchButtonClicked(view)));

        searchEditText.setOnEditorActionListener(new com.huawei.hms.audioeditor.ui.editor.panel.fragments.SearchEditorActionListener(this));

        recyclerView.addOnScrollListener(new com.huawei.hms.audioeditor.ui.editor.panel.fragments.SearchScrollListener(this));
        adapter.setOnItemClickListener(new SearchItemClickListener(this));
        // Download outcomes arrive from the view model, and each handler checks the event against
        // the current list before using it.
        materialsViewModel.getDownloadSuccess().observe(getViewLifecycleOwner(), event -> onMaterialChanged(event));
        materialsViewModel.getDownloadFail().observe(getViewLifecycleOwner(), event -> onMaterialDownloadFailed(event));
        materialsViewModel.getDownloadProgress().observe(getViewLifecycleOwner(), event -> updateDownloadProgress(event));
        materialsViewModel.getLoadState().observe(getViewLifecycleOwner(), value -> applyPendingRefresh(value));

        // A selection posted by the parent-scoped view model leaves this panel and adds the sound.
        soundEffectViewModel.getSelectedContent().observe(getViewLifecycleOwner(), content -> selectMaterial(content));
    }

    @Override
    public void initData() {
        // Column fields from the arguments only seed searchContent, which is used for pages after
        // the first.
        Bundle bundle = getArguments();
        BundleReader reader = new BundleReader(bundle);
        searchContent.setContentId(reader.getString("columnId"));
        searchContent.setLocalPath(reader.getString("columnPath"));
        searchContent.setType(reader.getInt("columnType"));
        searchContent.setContentName(reader.getString("columnName"));
        searchContent.setMaterialMenuId("sound_section");
        // Scoped to the parent fragment, so fragments under the same parent share this instance;
        // visibility and selected content arrive through it.
        soundEffectViewModel = new ViewModelProvider(requireParentFragment(), factory).get(MaterialsViewModel.class);
        // Scoped to this fragment, so page data, load state and download events belong to this
        // panel alone.
        materialsViewModel = new ViewModelProvider(this, factory).get(ContentViewModel.class);
        FragmentActivity activity = requireActivity();
        // Activity-scoped, so the sound added in downloadContent reaches the editor outside this
        // panel.
        cutContentViewModel = new ViewModelProvider(activity, factory).get(EffectSharedViewModel.class);
        materialsCutContents = new ArrayList<>();
        adapter = new SoundEffectAdapter(getContext(), materialsCutContents, R.layout.audio_adapter_sound_effect_item);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(getContext(), 1, DensityUtil.dip2Px(getContext(), 16.0f), ContextCompat.getColor(getContext(), R.color.color_20)));
        // With no item animator, the many notifyItemChanged calls rebind rows without change
        // animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);
        // The null check keeps an existing player, while onDestroyView clears the field so a
        // rebuilt view gets a new one.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
        }
    }

    @Override
    public void initViews(View view) {
        loadingLayout = view.findViewById(R.id.loading_layout);
        loadingIndicator = view.findViewById(R.id.indicator);
        TextView errorText = view.findViewById(R.id.error_text);
        errorLayout = view.findViewById(R.id.error_layout);
        recyclerView = view.findViewById(R.id.pager_recycler_view);
        searchEditText = view.findViewById(R.id.edt_search);
        closeButton = view.findViewById(R.id.iv_close);
        clearButton = view.findViewById(R.id.iv_clear);
        searchButton = view.findViewById(R.id.tv_search);
        // Locale.ROOT keeps the upper-casing independent of the device language, for example
        // Turkish dotted and dotless i.
        String searchText = searchButton.getText().toString().toUpperCase(Locale.ROOT);
        searchButton.setText(searchText);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_material_search;
    }

    public void pausePlayback()
    {
        int playingPos = playingPosition;
        // The range check avoids marking a row that a new search or a clear has already removed.
        if (playingPos >= 0 && playingPos < materialsCutContents.size()) {
            updateItemSelection(playingPosition,false);
        }
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    private void updateEmptyState(String value) {
        // Only a first-page failure changes the view; a failure while loading later pages leaves
        // the loaded list visible.
        if (pageIndex == 0) {
            loadingLayout.setVisibility(View.GONE);
            loadingIndicator.hide();
            if (materialsCutContents.isEmpty()) {
                errorLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setPendingRefresh(Boolean value) {
        pendingRefresh = value;
    }

    private void onOpenPanel(View view) {
        navController.navigate(R.id.audioMaterialPanelFragment, null);
    }

    /**
     * Example: a success event with position 3 and data position 3, whose id matches item 3,
     * replaces item 3 with the downloaded content, and if row 3 is still selected and the fragment
     * is not paused, plays it at once. removeDownloading runs first, so the downloading mark
     * clears even for events that no longer match the list.
     */
    private void onMaterialChanged(DownloadProgressEvent event) {
        adapter.removeDownloading(event.getContentId());
        int bindPosition = event.getPosition();
        // The id check drops events whose data position now points at a different item, for
        // example after a new search replaced the list during the download.
        if (bindPosition >= 0 && event.getDataPosition() < materialsCutContents.size() && event.getContentId().equals(materialsCutContents.get(event.getDataPosition()).getContentId())) {
            materialsCutContents.set(event.getDataPosition(), event.getContent());
            adapter.notifyDataSetChanged();
            if (paused) {
                pausePlayback();
                return;
            }
            if (bindPosition == adapter.getSelectPosition()) {
                playContent(event.getDataPosition(), event.getContent());
            }
        }
    }

    private void appendMaterials(List list) {
        // On page 0, any playing preview is paused before the list it indexes is replaced.
        if (pageIndex == 0) {
            loadingLayout.setVisibility(View.GONE);
            loadingIndicator.hide();
            materialsCutContents.clear();
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                updateItemSelection(playingPosition,false);
            }
            // No item of the new results is loaded in the player yet.
            playingPosition = -1;
        }
        // A page is skipped only when every element already appears in the list, as judged by the
        // content's equals. A page with one new item is appended whole, duplicates included, and
        // an empty page adds nothing.
        if (!materialsCutContents.containsAll(list)) {
            SmartLog.i(TAG, "materialsCutContents is not exist.");
            materialsCutContents.addAll(list);
            adapter.notifyDataSetChanged();
        } else {
            SmartLog.i(TAG, "materialsCutContents is exist.");
        }
    }

    private void onClearClicked(View view) {
        // Resetting pageIndex makes the next delivered page replace the list instead of appending
        // to it.
        pageIndex = 0;
        materialsCutContents.clear();
        searchEditText.setText("");
        errorLayout.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
    }

    private void downloadContent(MaterialsCutContent materialsCutContent) {
        // Hands the content's name and local path to the activity-scoped view model with the flag
        // set to false.
        cutContentViewModel.addSoundEffect(materialsCutContent.getContentName(), materialsCutContent.getLocalPath(), false);
    }

    private void onMaterialDownloadFailed(DownloadProgressEvent event) {
        adapter.removeDownloading(event.getContentId());
        int bindPosition = event.getPosition();
        int position = event.getDataPosition();
        // The same three-part guard as the success path; a matching item gets status 0 and only
        // its row is rebound.
        if (bindPosition >= 0 && position < materialsCutContents.size() && event.getContentId().equals(materialsCutContents.get(position).getContentId())) {
            MaterialsCutContent materialsCutContent = event.getContent();
            materialsCutContent.setStatus(0);
            materialsCutContents.set(position, materialsCutContent);
            adapter.notifyItemChanged(bindPosition);
        }
        // The toast chosen depends on the current connection, so an offline failure shows the
        // network message and any other failure shows the general download error.
        if (!NetworkStartup.isNetworkConn()) {
            ToastUtil.makeText(activity, getString(R.string.text_to_audio_error_2), Toast.LENGTH_SHORT).show();
        } else {
            ToastUtil.makeText(activity, getString(R.string.text_to_audio_error_8), Toast.LENGTH_SHORT).show();
        }
    }

    private void onSearchButtonClicked(View view) {
        String text = searchEditText.getText().toString();
        search(text);
    }

    private void updatePausedState(Boolean value) {
        // Visible true clears paused, visible false sets it; pausePlayback then runs in both
        // cases.
        paused = !value;
        pausePlayback();
    }

    public void search(String keyword) {
        // Checks run in order: an empty keyword shows the hint, no network shows the network
        // error, and only then is the list reset and loading shown.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.makeText(activity, activity.getString(R.string.search_hint), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.makeToast(getContext(), getContext().getResources().getString(R.string.text_to_audio_error_2)).show();
            return;
        }
        errorLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        loadingIndicator.show();
        pageIndex = 0;
        materialsCutContents.clear();
        adapter.notifyDataSetChanged();
        // Page 0 uses a fresh query carrying only the keyword and menu id, while searchContent
        // also keeps the column fields from the arguments and is used for later pages.
        MaterialsCutContent search = new MaterialsCutContent();
        search.setKeyword(keyword);
        search.setMaterialMenuId("sound_section");
        searchContent.setKeyword(keyword);
        searchContent.setMaterialMenuId("sound_section");
        materialsViewModel.loadPageData(search, 0);
    }

    private void applyPendingRefresh(Boolean value) {
        pendingRefresh = value;
    }

    private void updateDownloadProgress(DownloadProgressEvent event) {
        // Only rows that are currently bound are updated; findViewHolderForAdapterPosition returns
        // null for rows that are off screen, and those are skipped.
        SmartLog.i(TAG, LogMessageBuilder.create("progress:").append(event.getProgress()).toString());
        int bindPosition = event.getPosition();
        if (bindPosition >= 0 && event.getDataPosition() < materialsCutContents.size() && event.getContentId().equals(materialsCutContents.get(event.getDataPosition()).getContentId())) {
            RViewHolder vh = (RViewHolder) recyclerView.findViewHolderForAdapterPosition(bindPosition);
            if (vh != null) {
                ProgressBar bar = (ProgressBar) vh.itemView.findViewById(R.id.progress_bar);
                ProgressBar pgbc = (ProgressBar) vh.itemView.findViewById(R.id.progress_bar_cycle);
                TextView pgbt = (TextView) vh.itemView.findViewById(R.id.progress_value_text);
                // Example: progress 0 shows the bar and the text, 100 hides both, and 42 hides the
                // cycling indicator, sets the bar to 42 and shows "42%".
                if (event.getProgress() == 0) {
                    pgbt.setVisibility(View.VISIBLE);
                    bar.setVisibility(View.VISIBLE);
                } else if (event.getProgress() == 100) {
                    bar.setVisibility(View.GONE);
                    pgbt.setVisibility(View.GONE);
                } else {
                    pgbc.setVisibility(View.GONE);
                    bar.setProgress(event.getProgress());
                    pgbt.setText(event.getProgress() + "%");
                    bar.setVisibility(View.VISIBLE);
                    pgbt.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void selectMaterial(MaterialsCutContent materialsCutContent) {
        // The sound is added 100 ms after the navigation, posted on the main looper.
        navController.navigate(R.id.audioEditMenuFragment, null);
        new Handler(Looper.getMainLooper()).postDelayed(() -> downloadContent(materialsCutContent), 100L);
    }

    private void onDownloadUrlReceived(MaterialsDownLoadUrlResp data, MaterialsCutContent content, int position, int bindPosition) {
        // The URL is stored on the content, the adapter marks it as downloading, and both
        // positions go to the view model so its later events can be matched back to this row.
        content.setDownloadUrl(data.getDownloadUrl());
        adapter.addDownloading(content);
        materialsViewModel.downloadMaterial(position, bindPosition, content);
    }

    private void playContent(int position, MaterialsCutContent content) {
        // Example: with playingPosition 2, tapping item 5 resets the player, loads item 5's local
        // file, prepares it asynchronously and records 5. Tapping item 5 again toggles between
        // pause and start, and start happens only when not paused.
        if (playingPosition != position) {
            String localPath = content.getLocalPath();
            try {
                if (mediaPlayer != null) {
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(localPath);
                    mediaPlayer.prepareAsync();
                }
            } catch (RuntimeException e) {
                SmartLog.e(TAG, "prepare fail RuntimeException");
            }catch (Exception e) {
                SmartLog.e(TAG, LogMessageBuilder.create("prepare fail Exception").append(e.getMessage()).toString());
            }
            playingPosition = position;
        } else {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    updateItemSelection(position,false);
                } else if (!paused) {
                    mediaPlayer.start();
                    updateItemSelection(position,true);
                }
            }
        }
    }

    // Marks the item as playing only for a valid position, otherwise clears the mark
    private void updateItemSelection(int position,boolean isPlaying){
        // The play mark is kept as a single adapter position, so marking one row clears any other.
        if (position >= 0 && position < materialsCutContents.size()) {
            adapter.setPlayPosition(isPlaying ? position : -1);
        } else {
            adapter.setPlayPosition(-1);
        }
    }

    // Static bridges for the observers and listeners of this package.
    public static void onDownloadUpdate(AudioMaterialSearchPanelFragment fragment, DownloadProgressEvent event) {
        fragment.updateDownloadProgress(event);
    }

    public static void onDownloadResult(AudioMaterialSearchPanelFragment fragment, DownloadProgressEvent event) {
        fragment.onMaterialChanged(event);
    }

    public static void onLoadingStateChanged(AudioMaterialSearchPanelFragment fragment, Boolean value) {
        fragment.setPendingRefresh(value);
    }

    public static void handleDownloadUrl(AudioMaterialSearchPanelFragment fragment, MaterialsDownLoadUrlResp data,
            MaterialsCutContent content, int position, int bindPosition) {
        fragment.onDownloadUrlReceived(data, content, position, bindPosition);
    }

    public static void handlePlay(AudioMaterialSearchPanelFragment fragment, int position, MaterialsCutContent content) {
        fragment.playContent(position, content);
    }

    /** Loads the next page of the current search unless a page is still loading. */
    public static void loadNextPage(AudioMaterialSearchPanelFragment fragment) {
        if (!fragment.pendingRefresh) {
            // pageIndex advances before the request, so after the first page the requests go 1, 2,
            // 3; it returns to 0 only through search or the clear button.
            fragment.materialsViewModel.loadPageData(fragment.searchContent, ++fragment.pageIndex);
        }
    }
}
