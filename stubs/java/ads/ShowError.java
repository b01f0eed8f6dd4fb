/* Stand-in for the mobile ads SDK's AdError, as the app-open code names it. */
package ads;

public class ShowError extends k3.a_2 {
    public ShowError(String message) {
        super(message);
    }
}
