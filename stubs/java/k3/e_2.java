/* Stand-in for the mobile ads SDK's AdSize: an anchored banner as wide as the given width in dp. */
package k3;

import android.content.Context;

public class e_2 {
    public final int width;

    public e_2(int width) {
        this.width = width;
    }

    public static e_2 a(Context context, int width) {
        return new e_2(width);
    }
}
