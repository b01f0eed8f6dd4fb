package oblatec.audioeditor.dormetix;

import android.app.Activity;

import d8.k_2;

import k3.i_2;

/**
 * Holds at most one loaded interstitial. getInstance has no locking, so only calls from a single
 * thread keep a single instance.
 */
public class InterstitialAdManager {
    public static InterstitialAdManager instance;
    public u3.a_2 interstitialAd;
    public AdCallback callback;
    public AudioApplication audioApplication;

    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }

    public void loadAd(final Activity activity) {
        audioApplication = AudioApplication.instance;
        k3.d_2.a_2 builder = new k3.d_2.a_2();
        k3.d_2 adRequest = new k3.d_2(builder);
        // A failed load clears the held ad, so showAd then falls through to the callback.
        u3.a_2.b(activity, audioApplication.adModel.getgInterstitial(), adRequest, new u3.b_2() {
            @Override
            public void m(i_2 loadAdError) {
                interstitialAd = null;
            }

            @Override
            public void o(Object ad) {
                interstitialAd = (u3.a_2) ad;
            }
        });
    }

    /**
     * callback is replaced on every call. With no ad loaded, it runs at once.
     */
    public void showAd(final Activity activity, AdCallback callback) {
        this.callback = callback;
        if (interstitialAd != null) {
            interstitialAd.e(activity);
            interstitialAd.c(new k_2() {
                @Override
                public void l() {
                    // The next ad is loaded only after a dismissal, not after a failure to show.
                    loadAd(activity);
                    if (InterstitialAdManager.this.callback != null) {
                        InterstitialAdManager.this.callback.onAdDismissed();
                    }
                }

                @Override
                public void n(k3.a_2 adError) {
                    if (InterstitialAdManager.this.callback != null) {
                        InterstitialAdManager.this.callback.onAdDismissed();
                    }
                }

                @Override
                public void p() {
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
