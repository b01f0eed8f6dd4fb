/*
 * Groups Disposables so one dispose call reaches each; the list is kept by reference, not copied.
 */
package s4;

import java.util.List;

/**
 * Disposes each of its Disposables in list order.
 */
public class CompositeDisposable implements Disposable {
    public final List<Disposable> disposables;

    public CompositeDisposable(List<Disposable> disposables) {
        this.disposables = disposables;
    }

    @Override
    public void dispose() {
        // An exception from one part stops the rest from being disposed; an empty list does
        // nothing.
        for (Disposable disposable : disposables) {
            disposable.dispose();
        }
    }
}
