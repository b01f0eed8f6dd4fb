/* Stand-in for the mobile ads SDK's flag key, with the value it has until the flag store holds another. */
package s4;

public class cr {
    public final Object defaultValue;

    public cr(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}
