/*
 * These tests cover the sound-effect panel and the material search. Catalogue columns become tabs,
 * each tab's page lists materials, and tapping a row downloads and plays it while progress events
 * are reported. "Use" adds the material as a clip and returns to the menu. A catalogue folder
 * given in the materials.dir property produces the load error, and a tap on the error view
 * retries. Loading runs off the main thread, so waitFor polls while idling the looper.
 * ShadowMediaPlayer's info provider sets the duration that played and added materials report.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.bean.DownloadProgressEvent;
import com.huawei.hms.audioeditor.ui.editor.AudioEditorActivity;
import com.huawei.hms.audioeditor.ui.tracks.ContentViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The sound-effect panel and the material search over the catalogue shipped in stubs/materials. */
@RunWith(RobolectricTestRunner.class)
public class MaterialPanelsTest {
    private AudioEditorActivity activity;

    @Before
    public void setUp() {
        // Every data source reports 300 ms, the duration the added clip is checked against later.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        // Only the sound-effect entry 101 is shown and no files are passed, so the first clip
        // comes from the panel.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AudioEditorActivity.class)
                .putExtra(AudioEditorActivity.EXTRA_CUSTOM_MENU, new ArrayList<>(Arrays.asList(101)));
        activity = Robolectric.buildActivity(AudioEditorActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        // Cleared so that a missing-catalogue setting cannot carry into the next test.
        System.clearProperty("materials.dir");
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Idles first so posted results are delivered, then sleeps; gives up after 250 × 20 ms,
        // about 5 s, and the final assert turns a timeout into a failure.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private Fragment panel() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_editor);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private SoundEffectPanelFragment openSoundEffects() {
        activity.findViewById(R.id.ll_top_menu).findViewWithTag(101).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (SoundEffectPanelFragment) panel();
    }

    private static ViewGroup tabs(Fragment panel) {
        // The first child of the tab layout holds one TextView per column.
        return (ViewGroup) ((ViewGroup) panel.requireView().findViewById(R.id.tab_top_layout)).getChildAt(0);
    }

    /** The material list of page index, or null while it is not laid out. */
    private static RecyclerView page(Fragment panel, int index) {
        // ViewPager2's first child is its internal RecyclerView; a page has a holder only once it
        // is laid out, hence the null case.
        RecyclerView pages = (RecyclerView) ((ViewPager2) panel.requireView().findViewById(R.id.viewpager)).getChildAt(0);
        RecyclerView.ViewHolder holder = pages.findViewHolderForAdapterPosition(index);
        return holder == null ? null : holder.itemView.findViewById(R.id.pager_recycler_view);
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // A null list yields an empty list, so waitFor keeps polling until the page appears.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_material_name)).getText().toString());
        }
        return names;
    }

    private static MaterialsCutContent material(String id) {
        // Only the content id is set, which is what the progress events below identify a row by.
        MaterialsCutContent content = new MaterialsCutContent();
        content.setContentId(id);
        return content;
    }

    /** Clicks after the 500 ms in which OnClickRepeatedListener drops a repeated click. */
    private static void click(View view) {
        // Also runs any pending main-thread work before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
    }

    private static View row(RecyclerView list, int position) {
        // Throws if the position is not laid out.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void columnsBecomeTabsAndAChosenEffectIsDownloadedPlayedAndAdded() throws Exception {
        Fragment panel = openSoundEffects();
        // The shipped catalogue has two columns, so two tabs appear.
        waitFor(() -> tabs(panel).getChildCount() == 2);
        assertEquals("Nature", ((TextView) tabs(panel).getChildAt(0)).getText().toString());
        assertEquals("Signals", ((TextView) tabs(panel).getChildAt(1)).getText().toString());
        waitFor(() -> names(page(panel, 0)).equals(Arrays.asList("Bird chirp", "Rain")));

        // Selecting tab 1 loads its own page.
        tabs(panel).getChildAt(1).performClick();
        waitFor(() -> names(page(panel, 1)).equals(Arrays.asList("Bell", "Beep")));
        tabs(panel).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = page(panel, 0);
        // "f0" is the tag that ViewPager2's fragment adapter gives the page at position 0.
        Fragment page = panel.getChildFragmentManager().findFragmentByTag("f0");
        List<Integer> progress = new ArrayList<>();
        // A provider scoped to the page returns the page's own ContentViewModel, so the observer
        // sees the same events the page shows.
        new ViewModelProvider(page).get(ContentViewModel.class).getDownloadProgress()
                .observeForever(event -> progress.add(event.getProgress()));
        row(list, 0).performClick();
        // The row becomes activated once its download completes and it plays.
        waitFor(() -> row(list, 0).isActivated());
        // Progress is reported from 0 up to 100.
        assertEquals(0, (int) progress.get(0));
        assertEquals(100, (int) progress.get(progress.size() - 1));
        // Downloads are stored under materials in the app's files directory.
        assertTrue(new File(activity.getFilesDir(), "materials/bird.wav").isFile());

        // The observer the router builds reaches the page's progress display.
        new TypedLiveDataObserver(page, 1).onChanged(
                new DownloadProgressEvent(1, 1, material("rain"), 42));
        // Event 42 for content "rain" updates row 1's label.
        assertEquals("42%", ((TextView) row(list, 1).findViewById(R.id.progress_value_text)).getText().toString());

        row(list, 0).findViewById(R.id.tv_material_use).performClick();
        // Waits 150 ms of looper time for the delayed add and navigation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        List<HAEAudioAsset> clips = activity.viewModel.getAudioAssets();
        assertEquals(1, clips.size());
        assertEquals("Bird chirp", clips.get(0).getAudioName());
        // The duration comes from the 300 ms media info set in setUp.
        assertEquals(300, clips.get(0).getDuration());
        assertTrue(panel() instanceof com.huawei.hms.audioeditor.ui.editor.AudioEditMenuFragment);
    }

    @Test
    public void failedLoadShowsErrorAndTapRetries() throws Exception {
        // Points the catalogue at a folder that does not exist so the load fails.
        System.setProperty("materials.dir", new File("no-such-catalogue").getAbsolutePath());
        Fragment panel = openSoundEffects();
        View error = panel.requireView().findViewById(R.id.error_layout);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.text_to_audio_error_8),
                ((TextView) panel.requireView().findViewById(R.id.error_text)).getText().toString());

        // Cleared before the retry so that the tap loads the shipped catalogue.
        System.clearProperty("materials.dir");
        click(error);
        waitFor(() -> tabs(panel).getChildCount() == 2);
        // A successful retry hides the error view again.
        assertEquals(View.GONE, error.getVisibility());
    }

    private AudioMaterialSearchPanelFragment openSearch() {
        // Goes through the click helper so that the opening tap is not dropped as a repeat.
        click(openSoundEffects().requireView().findViewById(R.id.tv_material_search));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        return (AudioMaterialSearchPanelFragment) panel();
    }

    @Test
    public void searchListsMatchesOrShowsNoResultAndToastsOnEmptyKeywordOrNoNetwork() throws Exception {
        AudioMaterialSearchPanelFragment search = openSearch();
        View view = search.requireView();
        EditText keyword = view.findViewById(R.id.edt_search);
        View searchButton = view.findViewById(R.id.tv_search);
        RecyclerView list = view.findViewById(R.id.pager_recycler_view);
        View error = view.findViewById(R.id.error_layout);

        click(searchButton);
        // Searching with an empty keyword only shows a toast.
        assertEquals(activity.getString(R.string.search_hint), ShadowToast.getTextOfLatestToast());

        keyword.setText("BE");
        click(searchButton);
        // "BE" matches "Bell" and "Beep", so matching ignores case.
        waitFor(() -> names(list).equals(Arrays.asList("Bell", "Beep")));

        // The router's observer reaches the search panel's progress display.
        new BalanceCallbackAdapter(search).onChanged(
                new DownloadProgressEvent(0, 0, material("bell"), 42));
        // Event 42 for "bell" updates the label of the first result row.
        assertEquals("42%", ((TextView) row(list, 0).findViewById(R.id.progress_value_text)).getText().toString());

        // A used result is added once: the search opened again shows and adds nothing.
        row(list, 1).performClick();
        // The row is activated once downloaded and playing, which "use" requires.
        waitFor(() -> row(list, 1).isActivated());
        row(list, 1).findViewById(R.id.tv_material_use).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        // The used result became the first clip.
        assertEquals("Beep", activity.viewModel.getAudioAssets().get(0).getAudioName());
        View again = openSearch().requireView();
        // Reopening the search added nothing more.
        assertEquals(1, activity.viewModel.getAudioAssets().size());
        EditText words = again.findViewById(R.id.edt_search);
        RecyclerView results = again.findViewById(R.id.pager_recycler_view);
        View noResult = again.findViewById(R.id.error_layout);

        // Played row 0, then a new search: its row 0 loads its own file.
        List<DataSource> loaded = new ArrayList<>();
        // From here on every loaded source is recorded, so the test can see which file the player
        // was given.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            loaded.add(source);
            return new ShadowMediaPlayer.MediaInfo(60000, 0);
        });
        words.setText("bell");
        // The keyboard's search action starts a search just as the button does.
        words.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> names(results).equals(Arrays.asList("Bell")));
        row(results, 0).performClick();
        waitFor(() -> row(results, 0).isActivated());
        words.setText("rain");
        words.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> names(results).equals(Arrays.asList("Rain")));
        row(results, 0).performClick();
        String rain = new File(activity.getFilesDir(), "materials/rain.wav").getPath();
        // After the new search, row 0 loads rain.wav rather than the bell file played before.
        waitFor(() -> loaded.get(loaded.size() - 1).equals(DataSource.toDataSource(rain)));

        words.setText("xyz");
        words.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // No match shows the error layout with an empty list.
        waitFor(() -> noResult.getVisibility() == View.VISIBLE);
        assertEquals(0, results.getAdapter().getItemCount());

        Application app = ApplicationProvider.getApplicationContext();
        // With no active network, a search with a keyword toasts the network error instead of
        // searching.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        words.setText("bell");
        click(again.findViewById(R.id.tv_search));
        assertEquals(activity.getString(R.string.text_to_audio_error_2), ShadowToast.getTextOfLatestToast());
    }
}
