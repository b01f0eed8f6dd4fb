/*
 * Stand-in for the mobile ads SDK's start-up manager. The service is in-process and start-up
 * completes at once: every waiting listener is told.
 */
package adsettings;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;

import adsinternal.AdapterProvider;

public class AdsSettingManager {
    private static AdsSettingManager instance;

    public final Object lock = new Object();
    public final Object serviceLock = new Object();
    public boolean isInitializing;
    public boolean isInitialized;
    public final List<OnInitializationCompleteListener> listeners = new ArrayList<>();
    public Service service;

    public static synchronized AdsSettingManager getInstance() {
        if (instance == null) {
            instance = new AdsSettingManager();
        }
        return instance;
    }

    public InitializationStatus getInitializationStatus() {
        // Gives a new, empty status on every call in this stub, whereas the SDK's status maps each
        // mediation adapter to its state.
        return new InitializationStatus();
    }

    public void connect(Context context) {
        if (service == null) {
            service = new Service();
        }
    }

    public void startInitialization(Context context) {
        List<OnInitializationCompleteListener> waiting;
        synchronized (lock) {
            isInitializing = false;
            isInitialized = true;
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        InitializationStatus status = getInitializationStatus();
        for (OnInitializationCompleteListener listener : waiting) {
            listener.onInitializationComplete(status);
        }
    }

    /** The ad service the manager is connected to. */
    public static class Service {
        /**
         * Both Service methods have empty bodies in this stub, so the callback and the adapter
         * provider are dropped; in the SDK these calls pass them to the ad service through a
         * remote interface.
         */
        public void setInitializationCallback(InitializationCallback callback) throws RemoteException {
        }

        public void setAdapterProvider(AdapterProvider adapterProvider) throws RemoteException {
        }
    }
}
