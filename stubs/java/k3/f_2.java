/*
 * Stand-in for the mobile ads SDK's AdView (banner). No ad ever loads: b() loads nothing, the
 * listener is never told of a loaded ad and the empty container takes no room.
 */
package k3;

import android.content.Context;
import android.widget.FrameLayout;

public class f_2 extends FrameLayout {
    public f_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(b_2 listener) {
    }

    public void setAdSize(e_2 adSize) {
    }

    // Load: there is no ad to show.
    public void b(d_2 request) {
    }

    // Destroy: there is nothing to release.
    public void a() {
    }
}
