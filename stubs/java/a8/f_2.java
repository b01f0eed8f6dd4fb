/* Stand-in for the remote-config client's config container: b holds the parameter values. */
package a8;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class f_2 {
    // The fetch time given to defaults.
    public static final Date f = new Date(0L);

    public final JSONObject b;

    public f_2(JSONObject configs, Date fetchTime, JSONArray experiments, JSONObject personalization) throws JSONException {
        this.b = new JSONObject(configs.toString());
    }
}
