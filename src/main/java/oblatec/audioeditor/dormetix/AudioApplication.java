/*
 * Application entry point. It starts the mobile ads SDK once per process and publishes itself for
 * the rest of the app. Initialization is guarded by the setting manager's lock: a listener joins a
 * run already in progress, a finished run is left alone, and otherwise this call marks
 * initialization as started. It then connects the service and runs startup on a background
 * executor, a secondary executor or the calling thread, depending on the switches and flags. After
 * that it sets the static instance and reads the config base URL from a native method.
 */
package oblatec.audioeditor.dormetix;

import android.app.Application;
import android.os.RemoteException;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import adsettings.AdsSettingManager;
import adsettings.BackgroundInitRunnable;
import adsettings.FlagStore;
import adsettings.InitializationCallback;
import adsettings.SecondaryInitRunnable;

import adsinternal.AdExecutors;
import adsinternal.AdapterProvider;
import adsinternal.AdsLog;
import adsinternal.Flags;
import adsinternal.InitSwitches;

import oblatec.audioeditor.dormetix.widget.ADModel;

public class AudioApplication extends Application {

    public static AudioApplication instance;
    /**
     * AppOpenManager reads its ad unit id from this model through getgAppOpen.
     */
    public ADModel adModel = new ADModel("", "", "", "", "", "", "abc", "abc", "abc", "abc");

    static {
        // The native library must load before Delete can be called; a failed load throws when the
        // class initializes.
        System.loadLibrary("binomo");
    }

    public native String Delete();

    public String adConfigBaseUrl = "";
    public boolean isEnabled = true;


    @Override
    public void onCreate() {
        super.onCreate();

        // Passed to every initialization path but does nothing when initialization completes.
        OnInitializationCompleteListener onInitializationCompleteListener = new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {

            }
        };

        AdsSettingManager settingManager = AdsSettingManager.getInstance();
        // Set when initialization is already running or finished.
        boolean alreadyStarted = false;
        // Checking and setting the state under one lock means only one caller can take the "start
        // initialization" branch.
        synchronized (settingManager.lock) {
            if (settingManager.isInitializing) {
                settingManager.listeners.add(onInitializationCompleteListener);
                alreadyStarted = true;
            } else if (settingManager.isInitialized) {
                settingManager.getInitializationStatus();
                alreadyStarted = true;
            } else {
                // Marks the run as started before the lock is released, so a concurrent caller
                // takes the waiting branch instead.
                settingManager.isInitializing = true;
                settingManager.listeners.add(onInitializationCompleteListener);
            }
        }

        if (!alreadyStarted) {
            // A RemoteException while connecting is only logged, and the code still goes on to
            // flags and startup.
            synchronized (settingManager.serviceLock) {
                try {
                    settingManager.connect(this);
                    settingManager.service.setInitializationCallback(new InitializationCallback(settingManager));
                    settingManager.service.setAdapterProvider(new AdapterProvider());
                } catch (RemoteException e) {
                    AdsLog.error("MobileAdsSettingManager initialization failed", e);
                }

                // Flags must be loaded before the switches and FlagStore values below are read.
                Flags.initialize(this);
                // Both the switch and the flag must be true for a thread to be chosen. The
                // background executor is tried first, then the secondary one; if neither applies,
                // startup runs synchronously in onCreate.
                if ((Boolean) InitSwitches.backgroundThread.get() && (Boolean) FlagStore.instance.values.get(Flags.backgroundInit)) {
                    AdsLog.info("Initializing on bg thread");
                    AdExecutors.background.execute(new BackgroundInitRunnable(settingManager, this, onInitializationCompleteListener));
                } else if ((Boolean) InitSwitches.secondaryThread.get() && (Boolean) FlagStore.instance.values.get(Flags.backgroundInit)) {
                    AdExecutors.secondary.execute(new SecondaryInitRunnable(settingManager, this, onInitializationCompleteListener));
                } else {
                    AdsLog.info("Initializing on calling thread");
                    settingManager.startInitialization(this);
                }
            }
        }

        // Set only after ads startup has been dispatched. Code that reads
        // AudioApplication.instance, such as AppOpenManager, must run after onCreate.
        instance = this;
        // Stores the string returned by the native method.
        adConfigBaseUrl = this.Delete();

    }


}
