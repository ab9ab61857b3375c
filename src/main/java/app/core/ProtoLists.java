/*
 * Holds one shared, empty repeated field: a read-only list of size zero whose get throws
 * IndexOutOfBoundsException for every index, so get(0) fails too.
 */
package app.core;

import java.util.AbstractList;

public final class ProtoLists {
    /** The empty, unmodifiable repeated field. */
    public static final ProtoList EMPTY = new Empty();

    private static final class Empty extends AbstractList<Object> implements ProtoList<Object> {
        @Override
        public Object get(int index) {
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: 0");
        }

        @Override
        public int size() {
            return 0;
        }
    }
}
