package app.core;

import java.util.AbstractCollection;

/** A collection that cannot change: add throws and its iterators do not remove. */
public abstract class ImmutableCollectionBase<E> extends AbstractCollection<E> {
    /** Copies the elements into array from offset on; returns the offset after the last one. */
    public int copyInto(Object[] array, int offset) {
        for (E element : this) {
            array[offset++] = element;
        }
        return offset;
    }
}
