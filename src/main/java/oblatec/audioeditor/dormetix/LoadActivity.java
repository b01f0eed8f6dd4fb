/*
 * Startup screen that prepares configuration and then moves on. onCreate sets a 60-second minimum
 * fetch interval on Remote Config, loads key and value defaults from an XML resource into its
 * defaults cache, and starts a fetch and activation whose completion goes to
 * RemoteConfigAdListener. With a connection it also requests the ad config, handled by
 * AdConfigLoader on a new thread; without one it shows a panel with Retry, which rechecks after 3
 * seconds, and Skip. The handler and Skip both end in navigateNext, which waits 8 seconds when ads
 * are enabled and 3 otherwise.
 */
package oblatec.audioeditor.dormetix;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.dormetix.listeners.LaunchMainRunnable;
import app.dormetix.listeners.RemoteConfigAdListener;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.circularreveal.cardview.CircularRevealCardView;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.Activation;
import com.google.firebase.remoteconfig.DropResult;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.remoteconfig.SettingsUpdate;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.FetchStep;
import com.huawei.hms.audioeditor.common.network.NetworkUtil;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class LoadActivity extends AppCompatActivity {

    public LinearLayout internetLayout;
    public CircularRevealCardView skipCard;
    public CircularRevealCardView retryCard;
    public TextView descriptionText;
    public AudioApplication audioApplication;
    public FirebaseRemoteConfig remoteConfig;

    /**
     * Static, so the instance outlives this activity; navigateNext replaces it on each call while
     * ads are enabled.
     */
    public static AppOpenManager appOpenManager;

    public static RequestQueue requestQueue;

    /**
     * Every message leads to navigateNext, whatever its what value. Returning false lets the
     * Handler's own handleMessage run afterwards, which a plain Handler leaves empty.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            int what = message.what;
            if (what == 1) {
                LoadActivity.navigateNext(LoadActivity.this);
            } else if (what == 2) {
                LoadActivity.navigateNext(LoadActivity.this);
            } else {
                LoadActivity.navigateNext(LoadActivity.this);
            }
            return false;
        }
    });

    /**
     * Posts the next step on a new Handler bound to the calling thread's Looper, so it must be
     * called on a thread that has one, such as the main thread. With ads enabled it first replaces
     * the static AppOpenManager and runs MainLaunchTask after 8000 ms; otherwise
     * LaunchMainRunnable runs after 3000 ms.
     */
    public static void navigateNext(LoadActivity activity) {
        if (activity.audioApplication.isEnabled) {
            appOpenManager = new AppOpenManager(activity);

            new Handler().postDelayed(new MainLaunchTask(activity), 8000L);
        } else {
            new Handler().postDelayed(new LaunchMainRunnable(activity), 3000L);
        }
    }

    // Back navigation is disabled on the loading screen.
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.load_activity);
        this.internetLayout = findViewById(R.id.linInternet);
        this.skipCard = findViewById(R.id.cardSkip);
        this.retryCard = findViewById(R.id.cardRetry);
        this.descriptionText = findViewById(R.id.txtDescription);
        this.audioApplication = AudioApplication.instance;

        // getInstance returns the default FirebaseApp, which must already be initialized;
        // checkNotDeleted guards its use before the Remote Config component is looked up.
        FirebaseApp firebaseApp = FirebaseApp.getInstance();
        firebaseApp.checkNotDeleted();
        this.remoteConfig = firebaseApp.componentRuntime.get(RemoteConfigComponent.class).getDefault();
        FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        settingsBuilder.minimumFetchInterval = 60L;
        FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings(settingsBuilder);
        // The settings are applied as a task on Remote Config's executor, and that task is not
        // waited on before the defaults and the fetch below.
        Tasks.call(remoteConfig.executor, new SettingsUpdate(remoteConfig, settings));

        // Read the default values from res/xml/config_value.
        HashMap<String, String> defaults = new HashMap<>();
        try {
            Resources resources = remoteConfig.context.getResources();
            if (resources == null) {
                Log.e("FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                // The resource is expected to hold entry elements, each with a key child and a
                // value child whose texts form one default.
                XmlResourceParser xml = resources.getXml(R.xml.config_value);
                int eventType = xml.getEventType();
                String tagName = null;
                String key = null;
                String value = null;
                // tagName tracks the most recently opened element so each TEXT event can be
                // credited to key or value.
                for (; eventType != XmlPullParser.END_DOCUMENT; eventType = xml.next()) {
                    if (eventType == XmlPullParser.START_TAG) {
                        tagName = xml.getName();
                    } else if (eventType == XmlPullParser.END_TAG) {
                        // Closing an entry commits its pair and resets key and value for the next
                        // one. An entry missing either child is logged and dropped, and a repeated
                        // key overwrites the earlier value, so entries a=1 then a=2 leave a=2.
                        if (xml.getName().equals("entry")) {
                            if (key != null && value != null) {
                                defaults.put(key, value);
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            key = null;
                            value = null;
                        }
                        // Cleared on every end tag, so text after a closing tag is not credited to
                        // the element that just closed.
                        tagName = null;
                    } else if (eventType == XmlPullParser.TEXT && tagName != null) {
                        // Chooses tagIndex 0 for key, 1 for value and -1 otherwise; the hash test
                        // only narrows the choice and equals decides it.
                        int tagIndex = -1;
                        int hashCode = tagName.hashCode();
                        if (hashCode != 106079) {
                            if (hashCode == 111972721 && tagName.equals("value")) {
                                tagIndex = 1;
                            }
                        } else if (tagName.equals("key")) {
                            tagIndex = 0;
                        }
                        if (tagIndex != 0) {
                            if (tagIndex != 1) {
                                // Text inside any other open element, including entry itself, is
                                // logged and ignored.
                                Log.w("FirebaseRemoteConfig",
                                        "Encountered an unexpected tag while parsing the defaults XML.");
                            } else {
                                value = xml.getText();
                            }
                        } else {
                            key = xml.getText();
                        }
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // A parse error ends the loop early; pairs committed before it stay in defaults and
            // are still applied below.
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }
        // If the map can't be turned into JSON, the defaults are not applied and the block is
        // left. Otherwise the container is handed to the defaults cache.
        applyDefaults: {
            ConfigContainer defaultsContainer;
            try {
                // Defaults carry the fixed defaults fetch time plus empty experiment and
                // personalization data.
                Date fetchTime = ConfigContainer.DEFAULTS_FETCH_TIME;
                JSONArray abtExperiments = new JSONArray();
                JSONObject personalizationMetadata = new JSONObject();
                JSONObject defaultsJson = new JSONObject(defaults);
                defaultsContainer = new ConfigContainer(defaultsJson, fetchTime, abtExperiments, personalizationMetadata);
            } catch (JSONException e) {
                Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
                break applyDefaults;
            }
            // Stores the container in the defaults cache without waiting for the write to finish.
            remoteConfig.defaultConfigsCache.put(defaultsContainer).onSuccessTask(DropResult.continuation());
        }

        // Fetch and activate the remote values.
        ConfigFetchHandler fetchHandler = remoteConfig.fetchHandler;
        // Uses the stored minimum fetch interval, falling back to the default when none is stored.
        long minimumFetchInterval = fetchHandler.frcMetadata.preferences.getLong("minimum_fetch_interval_in_seconds", ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS);
        // Reads the cached fetched configs, then runs FetchStep on the fetch handler's executor
        // with that interval, then Activation on Remote Config's executor. The listener is bound
        // to this activity, so it is removed if the activity stops before the chain completes.
        fetchHandler.fetchedConfigsCache.get().continueWithTask(fetchHandler.executor, new FetchStep(fetchHandler, minimumFetchInterval)).onSuccessTask(DropResult.continuation())
                .onSuccessTask(remoteConfig.executor, new Activation(remoteConfig)).addOnCompleteListener(this, new RemoteConfigAdListener(this));

        // When offline, no request is sent until Retry succeeds or Skip is pressed.
        if (NetworkUtil.isNetworkConnected()) {
            this.internetLayout.setVisibility(View.INVISIBLE);
            sendRequest();
        } else {
            this.internetLayout.setVisibility(View.VISIBLE);
        }
        // Skip hides the panel and moves on without the ad config request being sent.
        this.skipCard.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                LoadActivity.this.internetLayout.setVisibility(View.INVISIBLE);
                LoadActivity.navigateNext(LoadActivity.this);
            }
        });
        this.retryCard.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Both cards are disabled and dimmed during the 3-second check, so repeated taps
                // cannot queue more checks or skip midway.
                LoadActivity.this.retryCard.setEnabled(false);
                LoadActivity.this.retryCard.setAlpha(0.5f);
                LoadActivity.this.skipCard.setEnabled(false);
                LoadActivity.this.skipCard.setAlpha(0.5f);
                LoadActivity.this.descriptionText.setText("Checking. Please Wait...");
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // Once online the panel hides and the request goes out; the cards are left
                        // disabled.
                        if (NetworkUtil.isNetworkConnected()) {
                            LoadActivity.this.internetLayout.setVisibility(View.INVISIBLE);
                            LoadActivity.this.sendRequest();
                            return;
                        }
                        // Still offline: the cards are restored and the message explains why, so
                        // the user can retry again or skip.
                        LoadActivity.this.retryCard.setEnabled(true);
                        LoadActivity.this.retryCard.setAlpha(1.0f);
                        LoadActivity.this.skipCard.setEnabled(true);
                        LoadActivity.this.skipCard.setAlpha(1.0f);
                        LoadActivity.this.descriptionText.setText("No Active Internet Connection Detected. Please Connect and Retry.");
                    }
                }, 3000);
            }
        });
    }

    public void sendRequest() {
        // The URL is adConfigBaseUrl followed by the package name. ConfigListener takes the response;
        // the error listener is empty.
        StringRequest request = new StringRequest(Request.Method.GET, audioApplication.adConfigBaseUrl + getPackageName(), new ConfigListener(this), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> hashMap = new HashMap<>();
                Log.d("JSON", "getParams");
                return hashMap;
            }
        };
        // 90000 ms initial timeout with one retry. Volley grows the timeout by the timeout times
        // the multiplier, so the retry waits 180000 ms and a request can take up to about 270
        // seconds before it fails.
        request.setRetryPolicy(new DefaultRetryPolicy(90000, 1, 1.0f));
        // One queue, built on the first call, serves every request, so a retry starts no new
        // dispatcher threads.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        requestQueue.add(request);
    }

    /**
     * Response listener of sendRequest: AdConfigLoader parses the served ad config on its own
     * thread and reports through the handler.
     */
    public static class ConfigListener implements Response.Listener<String> {
        /**
         * The activity this listener was created for; the listener itself is handed to
         * AdConfigLoader with each response.
         */
        public final LoadActivity activity;

        public ConfigListener(LoadActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(String response) {
            // Parsing runs on a new thread per response, keeping it off Volley's delivery thread,
            // which is the main thread by default.
            new Thread(new AdConfigLoader(this, response)).start();
        }
    }
}
