/* Stand-in for the mobile ads SDK's AdError: the message of a failed load or show. */
package k3;

public class a_2 {
    public final String message;

    public a_2(String message) {
        this.message = message;
    }
}
