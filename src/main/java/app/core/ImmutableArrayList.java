/*
 * Fixed set that keeps its elements in order in one array and keeps an open-addressing hash table
 * that only contains uses. Its hash code is computed elsewhere and passed in. Iteration and the
 * list view go through FixedList over the first size slots, and copyInto copies those slots
 * directly. EMPTY has no table, so contains on it is false.
 */
package app.core;

import java.util.Iterator;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class ImmutableArrayList<E> extends FixedSet<E> {
    public static final ImmutableArrayList<Object> EMPTY = new ImmutableArrayList<>(new Object[0], 0, null, 0, 0);
    public final transient Object[] elements;
    public final transient Object[] hashTable;
    /**
     * Slots are found as hash & mask, so mask must stay below the table length for lookups to stay
     * in bounds.
     */
    public final transient int mask;
    public final transient int hashCodeValue;
    public final transient int size;

    public ImmutableArrayList(Object[] elements, int hashCodeValue, Object[] hashTable, int mask, int size) {
        this.elements = elements;
        this.hashTable = hashTable;
        this.mask = mask;
        this.hashCodeValue = hashCodeValue;
        this.size = size;
    }

    @Override
    public final Object[] internalArray() {
        return elements;
    }

    @Override
    public final int getOffset() {
        return 0;
    }

    @Override
    public final int getEnd() {
        return size;
    }

    @Override
    public final boolean isPartial() {
        return true;
    }

    @Override
    public final Iterator<E> iterator() {
        return asList().listIterator(0);
    }

    @Override
    public final FixedIterator<E> elementIterator() {
        return asList().listIterator(0);
    }

    @Override
    public final int size() {
        return size;
    }

    @Override
    public final int copyInto(Object[] array, int offset) {
        System.arraycopy(elements, 0, array, offset, size);
        // Returns the index just past the copied run: offset 3 with size 4 gives 7.
        return offset + size;
    }

    @Override
    public final FixedList<E> createAsList() {
        return FixedList.asFixedList(elements, size);
    }

    @Override
    public final int hashCode() {
        return hashCodeValue;
    }

    @Override
    public final boolean contains(@NullableDecl Object target) {

        // Null is never reported as a member, and a set with no table answers false for every
        // target.
        if (target == null || hashTable == null) {
            return false;
        }

        // Open addressing: probe linearly from the spread hash until an empty slot
        int hash = CommonUtils.smearHash(target.hashCode());
        while (true) {
            int i = hash & mask;
            Object candidate = hashTable[i];
            if (candidate == null) {
                return false;
            } else if (candidate.equals(target)) {
                return true;
            } else {
                // Masking on the next pass wraps the probe: with mask 7, slot 7 moves to 8 & 7 =
                // 0. The loop stops only at a match or a null slot, so the table must keep at
                // least one null entry.
                hash = i + 1;
            }
        }
    }
}
