/*
 * Shows the first size slots of an array as a read-only random-access list, with FixedIterators
 * over the same slots.
 */
package app.core;

import java.util.AbstractList;
import java.util.Objects;
import java.util.RandomAccess;

/** An immutable list over the first size slots of an array (the array is not copied). */
public final class FixedList<E> extends AbstractList<E> implements RandomAccess {
    public final Object[] array;
    public final int size;

    public FixedList(Object[] array, int size) {
        this.array = array;
        this.size = size;
    }

    public static <E> FixedList<E> asFixedList(Object[] array, int size) {
        return new FixedList<>(array, size);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final E get(int index) {
        // checkIndex throws for an index below 0 or at or past size, so slots beyond size are
        // never read.
        return (E) array[Objects.checkIndex(index, size)];
    }

    @Override
    public final int size() {
        return size;
    }

    @Override
    public final FixedIterator<E> listIterator(int index) {
        // Allows an index from 0 to size inclusive; an index equal to size gives an iterator that
        // is already at the end.
        Objects.checkFromToIndex(index, size, size);
        return new FixedIterator<>(array, size, index);
    }
}
