/*
 * Shows an app-open full-screen ad each time the app process comes to the foreground. It registers
 * for process lifecycle events, which trigger showAdIfAvailable, and for every activity's
 * lifecycle, which keeps currentActivity pointing at the activity the ad is shown on. Loading and
 * showing share the appOpenAd, isLoadingAd and loadTime state. Each ad is used once: after it is
 * dismissed or fails to show, it is dropped and loadAd fetches the next one.
 * AudioApplication.instance must already be set, because the ad unit id is read from its adModel.
 */
package oblatec.audioeditor.dormetix;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    public final AppCompatActivity activity;
    public AppOpenAd appOpenAd = null;
    /**
     * Static, so it is shared by every manager instance and blocks a second ad from being shown
     * while one is on screen.
     */
    public static boolean isShowingAd = false;

    /**
     * True from the start of a load request until its callback fires; it stops overlapping
     * requests.
     */
    public boolean isLoadingAd = false;
    /**
     * Time of the last successful load in epoch milliseconds, used for the expiry check.
     */
    public long loadTime = 0;
    public android.app.Activity currentActivity;
    public AudioApplication audioApplication;

    public AppOpenManager(AppCompatActivity activity) {
        this.activity = activity;
        // Registered on the application, so currentActivity follows every activity of the app,
        // starting from the one that creates this manager.
        currentActivity = activity;
        activity.getApplication().registerActivityLifecycleCallbacks(this);
        audioApplication = AudioApplication.instance;
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);






    }


    public void loadAd() {


        // Skips the request if one is already in flight or a usable ad is held, so repeated
        // foreground events don't stack loads.
        if (isLoadingAd || isAdAvailable()) {

            return;

        }

        isLoadingAd = true;
        AdRequest.Builder builder
                = new AdRequest.Builder();
        AdRequest request = new AdRequest(builder);
        // The load is asynchronous. Until one of these callbacks runs, isLoadingAd stays true and
        // appOpenAd keeps its old value.
        AppOpenAd.load(activity, audioApplication.adModel.getgAppOpen(), request, 1, new AppOpenAd.AppOpenAdLoadCallback() {


            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Resetting the flag lets the next foreground event try again.
                isLoadingAd = false;
                Log.d("AppOpenManager", "onAdFailedToLoad: " + loadAdError.getMessage());
            }

            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                isLoadingAd = false;
                // Stamps the load time so isAdAvailable can expire the ad.
                loadTime = (new Date()).getTime();
                Log.d("AppOpenManager", "onAdLoaded.");
            }
        });
    }


    // A loaded ad is only used within four hours of loading.
    public boolean isAdAvailable() {


        // For example, an ad loaded at t is usable at t + 14,399,999 ms and unusable from t +
        // 14,400,000 ms, so a stale ad is reported as missing and replaced on the next load.
        return appOpenAd != null && (new Date()).getTime() - this.loadTime < 14400000L;
    }


    public void showAdIfAvailable(final OnHideCallback onHideCallback) {
        // Returns without calling the callback, so a caller waiting on onDismissed gets no call in
        // this case.
        if (isShowingAd) {
            Log.d("AppOpenManager", "The app open ad is already showing.");
            return;
        }

        if (!isAdAvailable()) {
            Log.d("AppOpenManager", "The app open ad is not ready yet.");
            // The callback runs at once so the caller can carry on without an ad, then a load
            // starts for the next foreground event.
            onHideCallback.onDismissed();
            loadAd();
            return;
        }

        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {


            @Override
            public void onAdDismissedFullScreenContent() {
                // Nulling the used ad makes isAdAvailable false, which loadAd needs; otherwise
                // loadAd would return early and no new ad would be fetched.
                appOpenAd = null;
                isShowingAd = false;
                onHideCallback.onDismissed();
                loadAd();

            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                appOpenAd = null;
                isShowingAd = false;
                onHideCallback.onDismissed();
                loadAd();

            }

            @Override
            public void onAdShowedFullScreenContent() {

            }
        });
        // Set before show so an ON_START arriving while the ad is up returns early.
        isShowingAd = true;
        // Shown over the activity tracked by the lifecycle callbacks, not the one that created the
        // manager.
        appOpenAd.show(currentActivity);


    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Any destroyed activity clears the reference; the next start or resume sets it again.
        currentActivity = null;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Both start and resume update the target, so it follows whichever activity came to the
        // front most recently.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }


    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    public interface OnHideCallback {
        void onDismissed();
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {

        Log.d("AppOpenManager", "onStart");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {

        // Runs on every process-level ON_START, so returning to the app from the background shows
        // an ad when one is ready.
        showAdIfAvailable(new AppOpenCallbackAdapter(this));

    }


}
