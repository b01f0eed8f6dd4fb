/* Stand-in for the mobile ads SDK's flag key, with the value it has until the flag store holds another. */
package adsinternal;

public class Flag {
    public final Object defaultValue;

    public Flag(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}
