package app.dormetix.listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import oblatec.audioeditor.dormetix.LoadActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteConfigAdListener implements OnCompleteListener<Boolean> {
    public final LoadActivity activity;

    public RemoteConfigAdListener(LoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // If the task did not succeed, isEnabled keeps its earlier value.
        if (task.isSuccessful()) {
            a8.l_2 remoteConfig = activity.remoteConfig.h;
            String key = "isAdShow";
            // Read the flag from the fetched config first, then from the defaults
            a8.f_2 data = a8.l_2.b(remoteConfig.c);
            String value = null;
            if (data != null) {
                // A missing key or bad JSON is ignored here, leaving value null so the defaults
                // are consulted.
                try {
                    JSONObject json = data.b;
                    value = json.getString("isAdShow");
                } catch (JSONException ex){

                }
            }
            // A fetched value matching e gives true and one matching f gives false. Anything else
            // falls back to the defaults.
            boolean isAdShow = true;
            if (value != null && a8.l_2.e.matcher(value).matches()) {
                remoteConfig.a("isAdShow", a8.l_2.b(remoteConfig.c));
                isAdShow  =true;
            } else if (value != null && a8.l_2.f.matcher(value).matches()) {
                remoteConfig.a("isAdShow", a8.l_2.b(remoteConfig.c));
                isAdShow = false;
            } else {
                // If the default is missing or matches neither pattern, a warning is logged and
                // ads are turned off.
                data = a8.l_2.b(remoteConfig.d);
                if (data != null) {
                    try {
                        JSONObject json = data.b;
                        value = json.getString("isAdShow");
                    } catch (JSONException ex){
                        value=null;
                    }
                }else{
                    value=null;
                }
                if (value != null) {
                    if ( a8.l_2.e.matcher(value).matches()) {
                        isAdShow = true;
                    }else if ( a8.l_2.f.matcher(value).matches()){
                        isAdShow=false;
                    }else {
                        String s = "FirebaseRemoteConfig";
                        String m = "No value of type '%s' exists for parameter key '%s'.";
                        boolean defaultValue = false;
                        Log.w(s, String.format(m, "Boolean", key));
                        isAdShow=defaultValue;
                    }
                }else{
                    Log.w("FirebaseRemoteConfig", String.format("No value of type '%s' exists for parameter key '%s'.", "Boolean", key));
                    isAdShow=false;
                }
            }
            // The result goes to the shared application object, not to this activity.
            activity.audioApplication.isEnabled = isAdShow;
            System.out.println("AD== "+ isAdShow);
        }
    }
}
