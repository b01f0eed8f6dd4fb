/* Stand-in for the mobile ads SDK's switch for loading on a background executor: off. */
package s4;

public class qs {
    public static final qs c = new qs();

    public Object g() {
        return false;
    }
}
