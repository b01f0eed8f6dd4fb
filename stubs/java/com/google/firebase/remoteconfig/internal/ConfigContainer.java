/* Stand-in for the remote-config client's config container: configsJson holds the parameter values. */
package com.google.firebase.remoteconfig.internal;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigContainer {
    // The fetch time given to defaults.
    public static final Date DEFAULTS_FETCH_TIME = new Date(0L);

    public final JSONObject configsJson;

    public ConfigContainer(JSONObject configs, Date fetchTime, JSONArray experiments, JSONObject personalization) throws JSONException {
        // Fetch time, experiments and personalization are dropped, unlike in Firebase's container.
        this.configsJson = new JSONObject(configs.toString());
    }
}
