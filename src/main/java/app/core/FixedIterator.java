/*
 * Walks part of an array with a cursor that sits between slots, from 0 to size. next and previous
 * move the cursor one way or the other, and every change method throws
 * UnsupportedOperationException.
 */
package app.core;

import java.util.ListIterator;
import java.util.NoSuchElementException;

/** A read-only list iterator over the first size slots of an array. */
public final class FixedIterator<E> implements ListIterator<E> {
    private final Object[] array;
    private final int size;
    private int position;

    public FixedIterator(Object[] array, int size, int position) {
        this.array = array;
        this.size = size;
        this.position = position;
    }

    @Override
    public final boolean hasNext() {
        return position < size;
    }

    @Override
    public final boolean hasPrevious() {
        return position > 0;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final E next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Reads, then advances: with size 3 at position 2 this returns array[2] and leaves
        // position at 3, where hasNext is false.
        return (E) array[position++];
    }

    @Override
    @SuppressWarnings("unchecked")
    public final E previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        // Steps back, then reads, so previous called right after next returns the same element.
        return (E) array[--position];
    }

    @Override
    public final int nextIndex() {
        return position;
    }

    @Override
    public final int previousIndex() {
        return position - 1;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(E element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void add(E element) {
        throw new UnsupportedOperationException();
    }
}
