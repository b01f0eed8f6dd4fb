/*
 * Stand-in for the editor SDK's network watcher: tells the registered listeners when the device's
 * connectivity changes (system connectivity broadcast) and answers whether a network is up.
 */
package com.huawei.hms.audioeditor.common.network.http.ability.util.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.huawei.hms.audioeditor.common.agc.HAEApplication;
import com.huawei.hms.audioeditor.common.network.NetworkUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NetworkStartup {
    /** Told the new state after each connectivity change. */
    public interface NetworkChangeListener {
        void onNetworkChanged(boolean connected);
    }

    private static final List<NetworkChangeListener> LISTENERS = new CopyOnWriteArrayList<>();

    private static Context registeredContext;

    private NetworkStartup() {
    }

    public static synchronized void addNetworkChangeListener(NetworkChangeListener listener) {
        LISTENERS.add(listener);
        Context context = HAEApplication.getInstance().getAppContext();
        if (context != null && context != registeredContext) {
            registeredContext = context;
            context.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    boolean connected = isNetworkConn();
                    for (NetworkChangeListener l : LISTENERS) {
                        l.onNetworkChanged(connected);
                    }
                }
            }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public static boolean isNetworkConn() {
        return NetworkUtil.isNetworkConnected();
    }
}
