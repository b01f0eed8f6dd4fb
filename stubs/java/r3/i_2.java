/* Stand-in for the mobile ads SDK's AdLoader builder factory: d() makes the builder for one ad unit. */
package r3;

import android.content.Context;

import s4.i10;

public class i_2 {
    public final String adUnitId;

    public i_2(m_2 factory, Context context, String adUnitId, i10 adapterCreator) {
        this.adUnitId = adUnitId;
    }

    public Object d(Context context, boolean unused) {
        return new f0_2(adUnitId);
    }
}
