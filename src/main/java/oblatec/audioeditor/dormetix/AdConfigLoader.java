/*
 * Parses a JSON ad-configuration string into an ADModel, stores it on the launch activity's
 * application object, and reports the outcome as an empty message to that activity's handler. The
 * listener only serves as the path to the activity; nothing on it is called directly.
 */
package oblatec.audioeditor.dormetix;

import oblatec.audioeditor.dormetix.widget.ADModel;

import org.json.JSONException;
import org.json.JSONObject;

public class AdConfigLoader implements Runnable {

    public final LoadActivity.ConfigListener listener;
    public final String json;

    public AdConfigLoader(LoadActivity.ConfigListener listener, String json) {
        this.listener = listener;
        this.json = json;
    }

    @Override
    public void run() {
        // Handler messages: 1 = config loaded, 2 = malformed JSON, 3 = missing data
        try {
            JSONObject object = new JSONObject(json);
            // org.json's getString throws JSONException when a key is absent or null, so if any of
            // these ten keys is missing, message 2 is sent and no model is stored.
            String isads = object.getString("isads");
            String appopen = object.getString("appopen");
            String banner = object.getString("banner");
            String interstitial = object.getString("interstitial");
            String nativee = object.getString("native");
            String rewarded = object.getString("rewarded");

            String a_banner = object.getString("a_banner");
            String a_interstitial = object.getString("a_interstitial");
            String a_native = object.getString("a_native");
            String a_reward = object.getString("a_reward");

            ADModel model = new ADModel(isads, appopen, banner, interstitial, nativee, rewarded, a_banner, a_interstitial, a_native, a_reward);
            // The model is stored before message 1 is sent, so the handler already finds it set
            // when it reacts.
            listener.activity.audioApplication.adModel = model;
            System.out.println("LL== " + nativee);
            listener.activity.handler.sendEmptyMessage(1);
        } catch (JSONException e) {
            listener.activity.handler.sendEmptyMessage(2);
            e.printStackTrace();
        } catch (NullPointerException e) {
            listener.activity.handler.sendEmptyMessage(3);
            e.printStackTrace();
        }
    }
}
