/*
 * Decides whether ads are shown once the remote config task completes. The Boolean "isAdShow" is
 * looked up first in the activated configs. When that value is missing or matches neither the true
 * nor the false pattern, it is looked up in the default configs, and the outcome is written to the
 * application's isEnabled flag.
 */
package app.dormetix.listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;

import oblatec.audioeditor.dormetix.LoadActivity;

import org.json.JSONException;

public class RemoteConfigAdListener implements OnCompleteListener<Boolean> {
    public final LoadActivity activity;

    public RemoteConfigAdListener(LoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // If the task did not succeed, isEnabled keeps its earlier value.
        if (task.isSuccessful()) {
            // The handler supplies both the activated and the default caches used below.
            ConfigGetParameterHandler remoteConfig = activity.remoteConfig.getHandler;
            String key = "isAdShow";
            // Read the flag from the fetched config first, then from the defaults
            ConfigContainer data = ConfigGetParameterHandler.getConfigsFromCache(remoteConfig.activatedConfigsCache);
            String value = null;
            if (data != null) {
                try {
                    // A missing key throws JSONException, which is swallowed, so value stays null
                    // and the defaults are tried.
                    value = data.configsJson.getString("isAdShow");
                } catch (JSONException ex){

                }
            }
            // A fetched value matching TRUE_REGEX gives true and one matching FALSE_REGEX gives false. Anything else
            // falls back to the defaults.
            boolean isAdShow = true;
            // Every branch here assigns isAdShow, so its starting true is never the result. Only a
            // value taken from the activated configs triggers callListeners; values from the
            // defaults do not.
            if (value != null && ConfigGetParameterHandler.TRUE_REGEX.matcher(value).matches()) {
                remoteConfig.callListeners("isAdShow", ConfigGetParameterHandler.getConfigsFromCache(remoteConfig.activatedConfigsCache));
                isAdShow  =true;
            } else if (value != null && ConfigGetParameterHandler.FALSE_REGEX.matcher(value).matches()) {
                remoteConfig.callListeners("isAdShow", ConfigGetParameterHandler.getConfigsFromCache(remoteConfig.activatedConfigsCache));
                isAdShow = false;
            } else {
                data = ConfigGetParameterHandler.getConfigsFromCache(remoteConfig.defaultConfigsCache);
                if (data != null) {
                    try {
                        value = data.configsJson.getString("isAdShow");
                    } catch (JSONException ex){
                        value=null;
                    }
                }else{
                    value=null;
                }
                // When a default is present, the same two patterns decide, and an unmatched
                // default is logged and read as false.
                if (value != null) {
                    if ( ConfigGetParameterHandler.TRUE_REGEX.matcher(value).matches()) {
                        isAdShow = true;
                    }else if ( ConfigGetParameterHandler.FALSE_REGEX.matcher(value).matches()){
                        isAdShow=false;
                    }else {
                        Log.w("FirebaseRemoteConfig", String.format("No value of type '%s' exists for parameter key '%s'.", "Boolean", key));
                        isAdShow=false;
                    }
                }else{
                    // With no usable value in either cache, the warning is logged and ads are
                    // turned off: a config lacking "isAdShow" entirely gives isEnabled false.
                    Log.w("FirebaseRemoteConfig", String.format("No value of type '%s' exists for parameter key '%s'.", "Boolean", key));
                    isAdShow=false;
                }
            }
            activity.audioApplication.isEnabled = isAdShow;
            System.out.println("AD== "+ isAdShow);
        }
    }
}
