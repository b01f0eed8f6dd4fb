/* Stand-in for the mobile ads SDK's LoadAdError, as the app-open code names it. */
package ads;

public class LoadError extends k3.i_2 {
    public LoadError(String message) {
        super(message);
    }
}
