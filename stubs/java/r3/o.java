/* Stand-in for the mobile ads SDK's client holder: o.f.b is the client factory. */
package r3;

public class o {
    public static final o f = new o();
    public final m_2 b = new m_2();
}
