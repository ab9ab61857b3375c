package app.core;

import java.util.Arrays;

/** An immutable set whose elements sit in order in part of an array, with a list view over them. */
public abstract class FixedSet<E> extends ImmutableHashSet<E> {
    private transient FixedList<E> list;

    /** The array holding the elements from getOffset() to getEnd(). */
    public abstract Object[] internalArray();

    public abstract int getOffset();

    public abstract int getEnd();

    /** Whether internalArray() may hold more slots than this set's elements. */
    public abstract boolean isPartial();

    public abstract FixedIterator<E> elementIterator();

    public abstract FixedList<E> createAsList();

    public FixedList<E> asList() {
        FixedList<E> result = list;
        if (result == null) {
            result = createAsList();
            list = result;
        }
        return result;
    }

    @Override
    public Object[] toArray() {
        Object[] array = internalArray();
        return isPartial() ? Arrays.copyOfRange(array, getOffset(), getEnd()) : array.clone();
    }
}
