/* Stand-in for the mobile ads SDK's AdRequest and its Builder, as the app-open code names them. */
package ads;

public class LoadRequest extends k3.d_2 {
    public LoadRequest(Builder builder) {
        super(builder);
    }

    public static class Builder extends k3.d_2.a_2 {
    }
}
