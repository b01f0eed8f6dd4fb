/* Stand-in for the mobile ads SDK's background load of an AdLoader request. */
package adsinternal;

import android.os.RemoteException;

import com.google.android.gms.ads.AdLoader;

public class BackgroundLoadRunnable implements Runnable {
    public final AdLoader loader;
    public final InternalAdRequest request;

    public BackgroundLoadRunnable(AdLoader loader, InternalAdRequest request, int unused) {
        this.loader = loader;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            loader.client.loadAd(loader.requestConverter.convert(loader.context, request));
        } catch (RemoteException e) {
            AdsLog.error("Failed to load ad.", e);
        }
    }
}
