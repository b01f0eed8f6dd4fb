/* Stand-in for the mobile ads SDK's InterstitialAd. No ad ever loads: b() reports the failure callback. */
package u3;

import android.app.Activity;
import android.content.Context;

import d8.k_2;
import k3.d_2;
import k3.i_2;

public abstract class a_2 {
    public static void b(Context context, String adUnitId, d_2 request, b_2 callback) {
        callback.m(new i_2("No ad to show for " + adUnitId));
    }

    public abstract void e(Activity activity);

    public abstract void c(k_2 callback);
}
