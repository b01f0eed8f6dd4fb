/*
 * Single-method interface whose dispose call releases what the implementer holds.
 */
package s4;

/**
 * Something that frees what it holds when disposed.
 */
public interface Disposable {
    void dispose();
}
