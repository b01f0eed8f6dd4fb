/*
 * Single-method callback that receives any object and returns nothing.
 */
package s4;

/**
 * Takes one object.
 */
public interface Acceptor {
    void accept(Object object);
}
