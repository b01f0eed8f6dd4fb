/* Stand-in for the mobile ads SDK's start-up run on another thread. */
package adsettings;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;


public class SecondaryInitRunnable implements Runnable {
    public final AdsSettingManager manager;
    public final Context context;

    public SecondaryInitRunnable(AdsSettingManager manager, Context context, OnInitializationCompleteListener listener) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        manager.startInitialization(context);
    }
}
