/*
 * A one-element set: its size is fixed at 1, and both contains and iteration use the single stored
 * element.
 */
package app.core;

import java.util.Collections;
import java.util.Iterator;
import java.util.Objects;

/** An immutable set of one element. */
public final class ImmutableSingleton<E> extends ImmutableHashSet<E> {
    public final E element;

    public ImmutableSingleton(E element) {
        // A null element throws NullPointerException, which keeps the set free of nulls.
        this.element = Objects.requireNonNull(element);
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final boolean contains(Object target) {
        return element.equals(target);
    }

    @Override
    public final Iterator<E> iterator() {
        return Collections.singleton(element).iterator();
    }
}
