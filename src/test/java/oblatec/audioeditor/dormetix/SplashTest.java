/*
 * Tests LoadActivity, the splash screen, which checks connectivity and reads the isAdShow remote
 * config flag. It takes ad ids served by AdConfigServer on port 8765, stores them in
 * AudioApplication.instance.adModel, and after a delay starts MainActivity. Offline, a panel with
 * skip and retry cards is shown instead. Timing is driven by idling the main looper over virtual
 * time, and waitForStart also sleeps in real time so work outside the looper can finish. A server
 * started by a test is stopped after it, so the port is free for the next test.
 */
package oblatec.audioeditor.dormetix;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.huawei.hms.audioeditor.ui.api.AudioInfo;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import adconfig.AdConfigServer;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * Set only by tests that serve a config, so stopServer knows whether there is a server to
     * stop.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            // A delay of 0 stops the server at once, freeing port 8765.
            server.stop(0);
        }
    }

    /**
     * Offline means no active network at all; online means a connected Wi-Fi network.
     */
    private static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) AudioApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    // A fetched and activated value for isAdShow, as a config server would give it.
    private static void activateIsAdShow(String value) throws Exception {
        // Puts a container straight into the default instance's activated cache, so the splash
        // reads the value without any fetch.
        FirebaseRemoteConfig config = FirebaseApp.getInstance().componentRuntime.get(RemoteConfigComponent.class).getDefault();
        config.getHandler.activatedConfigsCache.put(new ConfigContainer(new JSONObject().put("isAdShow", value), ConfigContainer.DEFAULTS_FETCH_TIME, new JSONArray(), new JSONObject()));
    }

    /**
     * setup followed by one idle runs the splash's immediate work, but not its delayed steps.
     */
    private static LoadActivity launch() {
        LoadActivity activity = Robolectric.buildActivity(LoadActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /**
     * Moves the looper clock forward by the given seconds and peeks at the next started intent
     * without consuming it, so repeated calls see the same intent.
     */
    private static Intent started(LoadActivity activity, int seconds) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        return shadowOf(activity).peekNextStartedActivity();
    }

    // Idles the main looper (advancing 9 s each turn) until the splash starts another screen.
    private static Intent waitForStart(LoadActivity activity) throws InterruptedException {
        Intent intent = null;
        // Tries up to 500 rounds of 20 ms real time plus 9 s of looper time. It returns null on
        // timeout, which assertMain then rejects.
        for (int i = 0; i < 500 && intent == null; i++) {
            Thread.sleep(20);
            intent = started(activity, 9);
        }
        return intent;
    }

    private void serve(String json) throws Exception {
        File folder = Files.createTempDirectory("adconfig").toFile();
        // The config is written under the app's package name plus .json in a fresh temp folder,
        // and AdConfigServer serves files from that folder.
        Files.write(new File(folder, "oblatec.audioeditor.dormetix.json").toPath(), json.getBytes("UTF-8"));
        server = AdConfigServer.start(8765, folder);
    }

    private static void assertMain(Intent intent) {
        assertNotNull(intent);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void offlineShowsPanelAndSkipOpensHome() {
        setOnline(false);
        LoadActivity activity = launch();
        assertEquals(View.VISIBLE, activity.internetLayout.getVisibility());
        // Skip hides the panel, and the home screen starts within 8 s of looper time.
        activity.skipCard.performClick();
        assertEquals(View.INVISIBLE, activity.internetLayout.getVisibility());
        assertMain(started(activity, 8));
    }

    @Test
    public void onlineStoresServedIdsAndOpensHome() throws Exception {
        // Not set offline, so Robolectric's default connected network is used, and the files under
        // stubs/adconfig are served.
        server = AdConfigServer.start(8765, new File("stubs/adconfig"));
        LoadActivity activity = launch();
        assertEquals(View.INVISIBLE, activity.internetLayout.getVisibility());
        assertMain(waitForStart(activity));
        // These ids must come from the served file.
        assertEquals("sample-native-id", AudioApplication.instance.adModel.getgNative());
        assertEquals("sample-appopen-id", AudioApplication.instance.adModel.getgAppOpen());
        assertEquals("sample-a-reward-id", AudioApplication.instance.adModel.getaReward());
    }

    @Test
    public void adShowFalseTakesNoAdsPathInThreeSeconds() throws Exception {
        setOnline(false);
        // Activated before launch, so the splash reads false.
        activateIsAdShow("false");
        LoadActivity activity = launch();
        // isEnabled follows the isAdShow flag.
        assertFalse(AudioApplication.instance.isEnabled);
        activity.skipCard.performClick();
        // Without ads, the home screen starts within 3 s of the skip.
        assertMain(started(activity, 3));
    }

    @Test
    public void adShowDefaultTakesAppOpenPathAndHomeRunsWithoutAds() {
        setOnline(false);
        // Cleared first, so the true seen after launch can only come from the config default.
        AudioApplication.instance.isEnabled = false;
        LoadActivity activity = launch();
        // The default isAdShow from res/xml/config_value.xml turns the flag on.
        assertTrue(AudioApplication.instance.isEnabled);
        activity.skipCard.performClick();
        // With ads on, the wait is longer: nothing has started after 3 s, and home has started by
        // 3 + 5 = 8 s.
        assertNull(started(activity, 3));
        Intent intent = started(activity, 5);
        assertMain(intent);
        // Offline, so no app-open ad was loaded.
        assertFalse(LoadActivity.appOpenManager.isAdAvailable());
        // An app-open ad would show over the current activity: the splash, then home.
        assertSame(activity, LoadActivity.appOpenManager.currentActivity);

        // Built from the splash's intent; creating it makes it the app-open manager's current
        // activity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        assertSame(main, LoadActivity.appOpenManager.currentActivity);
        // With no ad loaded, the native ad area is gone from the layout.
        assertEquals(View.GONE, main.nativeLayout.getVisibility());
        // No interstitial is loaded, so an export opens the share screen at once.
        main.exportCallback.onAudioExportSuccess(new AudioInfo("/music/out.wav"));
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(AudioShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("/music/out.wav", share.getStringExtra("share_path"));
    }

    @Test
    public void malformedOrIncompleteConfigStillMovesOnWithDefaultIds() throws Exception {
        // Holds only two of the keys the full config in the retry test carries. native stays empty
        // although n1 was served, so an incomplete object is not applied in part, and the splash
        // still moves on.
        serve("{\"isads\":\"true\",\"native\":\"n1\"}");
        LoadActivity activity = launch();
        assertMain(waitForStart(activity));
        assertEquals("", AudioApplication.instance.adModel.getgNative());
    }

    @Test
    public void retryStaysOnPanelOfflineAndMovesOnOnceOnline() throws Exception {
        setOnline(false);
        LoadActivity activity = launch();
        // Retrying while offline disables skip during the check.
        activity.retryCard.performClick();
        assertFalse(activity.skipCard.isEnabled());
        // After 3 s the check is over: retry is enabled again, the panel stays, and nothing has
        // started.
        started(activity, 3);
        assertTrue(activity.retryCard.isEnabled());
        assertEquals(View.VISIBLE, activity.internetLayout.getVisibility());
        assertNull(shadowOf(activity).peekNextStartedActivity());

        // A complete config, with isads plus every id key; the native value n is checked after the
        // move on.
        serve("{\"isads\":\"1\",\"appopen\":\"a\",\"banner\":\"b\",\"interstitial\":\"i\",\"native\":\"n\","
                + "\"rewarded\":\"r\",\"a_banner\":\"ab\",\"a_interstitial\":\"ai\",\"a_native\":\"an\",\"a_reward\":\"ar\"}");
        setOnline(true);
        // Now online with the server running, retry fetches the ids, hides the panel and opens
        // home.
        activity.retryCard.performClick();
        assertMain(waitForStart(activity));
        assertEquals(View.INVISIBLE, activity.internetLayout.getVisibility());
        assertEquals("n", AudioApplication.instance.adModel.getgNative());
    }
}
