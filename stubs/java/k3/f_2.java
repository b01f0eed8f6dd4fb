/*
 * Stand-in for the mobile ads SDK's AdView (banner). No ad ever loads: b() loads nothing and the
 * listener is never told of a loaded ad.
 */
package k3;

import android.content.Context;
import android.view.View;

public class f_2 extends View {
    public f_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(b_2 listener) {
    }

    public void setAdSize(e_2 adSize) {
    }

    // No ad is ever shown, so the banner takes no room in its container.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    // Load: there is no ad to show.
    public void b(d_2 request) {
    }

    // Destroy: there is nothing to release.
    public void a() {
    }
}
