/*
 * Collects non-null elements for an immutable set. Elements go into an insertion-ordered array
 * and, while it stays large enough, an open-addressed hash table that drops duplicates as they
 * arrive. If the table becomes too small, it is dropped and ImmutableHashSet.construct removes
 * duplicates at build time. After build() the array is shared with the result, so the next write
 * copies it first.
 */
package app.core;

import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class ImmutableHashSetBuilder extends ImmutableSetBuilderBase {
   public Object[] elements;
   public int size;
   /**
    * Null once duplicate detection is deferred to build(), or after a build.
    */
   @NullableDecl
   public Object[] hashTable;
   /**
    * The sum of the hash codes of the elements placed in the table; it is reused as the set's
    * hash.
    */
   public int hashCodeSum;
   /**
    * Set by build() because the result shares elements; ensureCapacity then clones the array
    * before the next write.
    */
   public boolean copyOnWrite;

   public ImmutableHashSetBuilder(int capacity) {
      super();
      this.elements = new Object[capacity];
      this.size = 0;
      this.hashTable = new Object[ImmutableHashSet.tableSize(capacity)];
   }

   public final ImmutableHashSet build() {
      int count = this.size;
      if (count != 0) {
         boolean shouldTrim = true;
         if (count != 1) {
            ImmutableHashSet result;
            // Without a matching table, construct removes duplicates and sizes its own table, and
            // size is taken from the result.
            if (this.hashTable == null || ImmutableHashSet.tableSize(this.size) != this.hashTable.length) {
               result = ImmutableHashSet.construct(this.size, this.elements);
               this.size = result.size();
            } else {
               count = this.size;
               Object[] source = this.elements;
               int half = source.length >> 1;
               int quarter = source.length >> 2;
               // Only copy when the backing array is noticeably larger than needed
               if (count >= quarter + half) {
                  shouldTrim = false;
               }

               Object[] trimmed = source;
               if (shouldTrim) {
                  trimmed = Arrays.copyOf(source, count);
               }

               Object[] table = this.hashTable;
               // Reuses the filled table with mask length - 1, so no rehash is needed.
               result = new ImmutableArrayList<>(trimmed, this.hashCodeSum, table, table.length - 1, this.size);
            }

            this.copyOnWrite = true;
            // Later adds skip the shared table, so the next build() goes through construct.
            this.hashTable = null;
            return result;
         } else {
            Object single = this.elements[0];
            return new ImmutableSingleton<>(single);
         }
      } else {
         return ImmutableArrayList.EMPTY;
      }
   }

   private ImmutableHashSetBuilder appendElement(Object element) {
      this.ensureCapacity(this.size + 1);
      Object[] target = this.elements;
      int index = this.size;
      this.size = index + 1;
      target[index] = element;
      return this;
   }

   public final ImmutableHashSetBuilder addOne(Object element) {
      // A null element throws NullPointerException.
      Objects.requireNonNull(element);
      if (this.hashTable != null) {
         int tableSize = ImmutableHashSet.tableSize(this.size);
         int length = this.hashTable.length;
         // The table is used only while it is at least the size that the current count needs.
         if (tableSize <= length) {
            int mask = length - 1;
            int hashCode = element.hashCode();
            // The hash is smeared before masking, so hashes that differ only in high bits spread
            // over the table.
            int index = CommonUtils.smearHash(hashCode);

            // Linear probing until a free slot or an equal element is found
            while(true) {
               index &= mask;
               Object[] table = this.hashTable;
               Object existing = table[index];
               if (existing == null) {
                  table[index] = element;
                  this.hashCodeSum += hashCode;
                  return this.appendElement(element);
               }

               // Duplicates are dropped without changing size or hashCodeSum.
               if (existing.equals(element)) {
                  return this;
               }

               ++index;
            }
         }
      }

      // Removal of duplicates is deferred to build() from this point on.
      this.hashTable = null;
      return this.appendElement(element);
   }

   public final ImmutableHashSetBuilder addAllItems(Iterable iterable) {
      if (this.hashTable != null) {
         for (Object element : iterable) {
            this.addOne(element);
         }
      } else {
         // Without a table, elements can be appended in bulk because build() removes duplicates
         // anyway.
         this.addAllInternal(iterable);
      }

      return this;
   }

   public final void ensureCapacity(int minCapacity) {
      Object[] current = this.elements;
      int length = current.length;
      if (length < minCapacity) {
         // Growing also gives a private copy, which is why copyOnWrite is cleared below.
         this.elements = Arrays.copyOf(current, ImmutableSetBuilderBase.expandCapacity(length, minCapacity));
      } else {
         if (!this.copyOnWrite) {
            return;
         }

         this.elements = current.clone();
      }

      this.copyOnWrite = false;
   }

   private final ImmutableSetBuilderBase addAllInternal(Iterable iterable) {
      int count = this.size;
      if (iterable instanceof Collection) {
         // The array is grown once for the whole collection, not for each element.
         this.ensureCapacity(((Collection) iterable).size() + count);
      }
      if (!(iterable instanceof ImmutableCollectionBase)) {
         for (Object element : iterable) {
            this.addOne(element);
         }

         return this;
      } else {
         // copyInto writes the elements from position size onward and returns the new count.
         this.size = ((ImmutableCollectionBase)iterable).copyInto(this.elements, this.size);
         return this;
      }
   }
}
