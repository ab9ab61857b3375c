/*
 * Tests ImmutableHashSetBuilder. build returns the shared ImmutableArrayList.EMPTY when nothing
 * was added and an ImmutableSingleton for one distinct element. Eight distinct elements give an
 * ImmutableArrayList that iterates in insertion order and matches HashSet in equals and hashCode.
 * Further checks show that duplicates are dropped, that the builder grows past its initial
 * capacity, that addAllItems accepts both built sets and plain Iterables, and that a builder keeps
 * accepting items after build.
 */
package app.core;

import static org.junit.Assert.*;

import java.util.*;
import org.junit.Test;

public class ImmutableHashSetBuilderTest {
    @Test
    public void builtSetContainsEveryElement() {
        ImmutableHashSetBuilder builder = new ImmutableHashSetBuilder(8);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            items.add("item" + i);
            builder.addOne("item" + i);
        }
        ImmutableHashSet<?> set = builder.build();
        assertTrue(set instanceof ImmutableArrayList);
        assertTrue(set.containsAll(items));
        assertFalse(set.contains("item8"));
        // Iteration follows insertion order, so copying into an ArrayList reproduces the input
        // list.
        assertEquals(items, new ArrayList<Object>(set));
        assertEquals(new HashSet<>(items), set);
        // The hash must follow the Set contract so that mixed comparisons with java.util sets
        // work.
        assertEquals(new HashSet<>(items).hashCode(), set.hashCode());
    }

    @Test
    public void branches() {
        assertSame(ImmutableArrayList.EMPTY, new ImmutableHashSetBuilder(4).build());
        ImmutableHashSet<?> one = new ImmutableHashSetBuilder(4).addOne("a").addOne("a").build();
        assertTrue(one instanceof ImmutableSingleton && one.contains("a") && one.size() == 1);
        assertEquals(2, new ImmutableHashSetBuilder(8).addOne("a").addOne("b").addOne("a").build().size());

        // Capacity 2 must grow to hold 50 distinct keys, and i % 50 adds each key twice.
        ImmutableHashSetBuilder grown = new ImmutableHashSetBuilder(2);
        for (int i = 0; i < 100; i++) {
            grown.addOne(i % 50);
        }
        ImmutableHashSet<?> fifty = grown.build();
        assertEquals(50, fifty.size());
        for (int i = 0; i < 50; i++) {
            assertTrue(fifty.contains(i));
        }
        assertFalse(fifty.contains(50));

        // Reuses grown after build and merges in the built set {49, 50, 51}; 49 is already
        // present, so 50 + 2 = 52.
        ImmutableHashSet<?> merged = grown.addAllItems(new ImmutableHashSetBuilder(4).addAllItems(List.of(49, 50, 51)).build()).build();
        assertEquals(52, merged.size());
        assertTrue(merged.contains(0) && merged.contains(51));

        // The method reference gives an Iterable that is neither a Collection nor a built set; 51
        // is already present, so only 52 is new and the size becomes 53.
        Iterable<Integer> plain = List.of(51, 52)::iterator;
        ImmutableHashSet<?> fromPlain = grown.addAllItems(plain).build();
        assertEquals(53, fromPlain.size());
        assertTrue(fromPlain.contains(52));
    }
}
