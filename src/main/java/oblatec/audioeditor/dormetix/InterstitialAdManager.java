/*
 * Holds one shared interstitial ad between loading and showing. loadAd requests an ad with the
 * interstitial unit id from the application's ad model, keeps it in interstitialAd on success and
 * clears the field on failure. showAd shows the stored ad and runs the caller's callback when the
 * ad is dismissed or fails to show; with no stored ad the callback runs at once. The shown ad is
 * dropped as soon as it appears, and each dismissal starts a new load, so a later showAd can find
 * a fresh ad.
 */
package oblatec.audioeditor.dormetix;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialAdManager {
    public static InterstitialAdManager instance;
    public InterstitialAd interstitialAd;
    public AdCallback callback;
    public AudioApplication audioApplication;

    /**
     * Creates the shared instance on the first call and returns that same one afterwards.
     */
    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }

    /**
     * Loading is asynchronous: until a result arrives, interstitialAd keeps whatever it held
     * before.
     */
    public void loadAd(final Activity activity) {
        audioApplication = AudioApplication.instance;
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(builder);
        InterstitialAd.load(activity, audioApplication.adModel.getgInterstitial(), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
            }
        });
    }

    public void showAd(final Activity activity, AdCallback callback) {
        this.callback = callback;
        if (interstitialAd != null) {
            interstitialAd.show(activity);
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    loadAd(activity);
                    if (InterstitialAdManager.this.callback != null) {
                        InterstitialAdManager.this.callback.onAdDismissed();
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    if (InterstitialAdManager.this.callback != null) {
                        InterstitialAdManager.this.callback.onAdDismissed();
                    }
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    interstitialAd = null;
                }
            });
        } else {
            callback.onAdDismissed();
        }
    }

    public interface AdCallback {
        void onAdDismissed();
    }
}
