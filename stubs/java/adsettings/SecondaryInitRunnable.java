/* Stand-in for the mobile ads SDK's start-up run on another thread. */
package adsettings;

import android.content.Context;

import adinit.InitListener;

public class SecondaryInitRunnable implements Runnable {
    public final AdsSettingManager manager;
    public final Context context;

    public SecondaryInitRunnable(AdsSettingManager manager, Context context, InitListener listener) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        manager.startInitialization(context);
    }
}
