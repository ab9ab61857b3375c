package app.core;

import java.util.Arrays;
import java.util.Objects;
import java.util.Set;

/**
 * An immutable set without nulls. Its hash tables are open-addressed: an element goes to the first free
 * slot from CommonUtils.smearHash(hashCode) & mask on, one slot at a time.
 */
public abstract class ImmutableHashSet<E> extends ImmutableCollectionBase<E> implements Set<E> {
    private static final int MAX_TABLE_SIZE = 1 << 30;

    /** The power-of-two table length that keeps setSize elements at most 70% full. */
    public static int tableSize(int setSize) {
        setSize = Math.max(setSize, 2);
        if (setSize > (int) (MAX_TABLE_SIZE * 0.7)) {
            if (setSize >= MAX_TABLE_SIZE) {
                throw new IllegalArgumentException("collection too large: " + setSize);
            }
            return MAX_TABLE_SIZE;
        }
        int size = Integer.highestOneBit(setSize - 1) << 1;
        while (size * 0.7 < setSize) {
            size <<= 1;
        }
        return size;
    }

    /**
     * A set of the first n elements of the array, dropping duplicates. The array's first result.size()
     * slots end up holding the distinct elements in their first order; the set may keep the array.
     */
    @SuppressWarnings("unchecked")
    public static <E> ImmutableHashSet<E> construct(int n, Object[] elements) {
        if (n == 0) {
            return (ImmutableHashSet<E>) ImmutableArrayList.EMPTY;
        } else if (n == 1) {
            return new ImmutableSingleton<>((E) Objects.requireNonNull(elements[0]));
        }
        int length = tableSize(n);
        Object[] table = new Object[length];
        int mask = length - 1;
        int hashCodeSum = 0;
        int unique = 0;
        for (int i = 0; i < n; i++) {
            Object element = Objects.requireNonNull(elements[i]);
            int hashCode = element.hashCode();
            for (int index = CommonUtils.smearHash(hashCode); ; index++) {
                Object existing = table[index & mask];
                if (existing == null) {
                    table[index & mask] = element;
                    elements[unique++] = element;
                    hashCodeSum += hashCode;
                    break;
                } else if (existing.equals(element)) {
                    break;
                }
            }
        }
        Arrays.fill(elements, unique, n, null);
        if (unique == 1) {
            return new ImmutableSingleton<>((E) elements[0]);
        } else if (tableSize(unique) < length) {
            return construct(unique, elements);
        }
        Object[] kept = unique < elements.length >> 1 ? Arrays.copyOf(elements, unique) : elements;
        return new ImmutableArrayList<>(kept, hashCodeSum, table, mask, unique);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof Set)) {
            return false;
        }
        Set<?> set = (Set<?>) other;
        return set.size() == size() && containsAll(set);
    }

    @Override
    public int hashCode() {
        int sum = 0;
        for (E element : this) {
            sum += element.hashCode();
        }
        return sum;
    }
}
