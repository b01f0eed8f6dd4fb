/*
 * Stand-in for the mobile ads SDK's AdView (banner). No ad ever loads: loadAd loads nothing, the
 * listener is never told of a loaded ad and the empty container takes no room.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    /**
     * The unit id, listener and size are all dropped here, while the SDK keeps them.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    public void setAdSize(AdSize adSize) {
    }

    // There is no ad to show.
    public void loadAd(AdRequest request) {
    }

    // There is nothing to release.
    public void destroy() {
    }
}
