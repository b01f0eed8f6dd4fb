/* Stand-in for the mobile ads SDK's app-open ad. No ad ever loads: load reports its failure callback. */
package appopen;

import android.app.Activity;
import android.content.Context;

import adcallbacks.ContentCallback;
import ads.LoadError;
import ads.LoadRequest;

public abstract class OpeningAd {
    public static void load(Context context, String adUnitId, LoadRequest request, int orientation, LoadCallback callback) {
        callback.onFailedToLoad(new LoadError("No ad to show for " + adUnitId));
    }

    public abstract void setContentCallback(ContentCallback callback);

    public abstract void show(Activity activity);

    public abstract static class LoadCallback {
        public abstract void onFailedToLoad(LoadError error);

        public abstract void onLoaded(Object ad);
    }
}
