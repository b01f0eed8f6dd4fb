/*
 * Array-backed iterator whose index advances by one per next call. next throws
 * NoSuchElementException past the end, and remove is not supported.
 */
package s4;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates over the values it was given, in order.
 */
public class ValueIterator<T> implements Iterator<T> {
    private final T[] values;
    private int index;

    @SafeVarargs
    public ValueIterator(T... values) {
        // An array passed directly is shared, not copied.
        this.values = values;
    }

    @Override
    public boolean hasNext() {
        return index < values.length;
    }

    @Override
    public T next() {
        if (index >= values.length) {
            throw new NoSuchElementException();
        }
        return values[index++];
    }
}
