/* Stand-in for the mobile ads SDK's NativeAd: a() destroys it; c_2 is its loaded listener. */
package y3;

public abstract class b_2 {
    public abstract void a();

    public interface c_2 {
        void a(b_2 nativeAd);
    }
}
