/*
 * Holds only a size given at construction, with no other behavior.
 */
package s4;

/**
 * A pool of a fixed size.
 */
public class Pool {
    public final int size;

    public Pool(int size) {
        this.size = size;
    }
}
