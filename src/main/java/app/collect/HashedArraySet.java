/*
 * An immutable set that keeps its members twice: an elements array for iteration, size and bulk
 * copying, and an open-addressed table used only by contains. The caller supplies the hash code
 * already computed, and mask must keep masked indices inside the table bounds. A null table stands
 * for the empty set, which contains and asList handle without probing.
 */
package app.collect;

import java.util.Iterator;
import java.util.Spliterator;
import java.util.Spliterators;

public final class HashedArraySet extends ImmutableSet {

  public final transient Object[] elements;
  public final transient Object[] table;
  public final transient int mask;
  public final transient int hash;

  public HashedArraySet(final int hash, final int mask, final Object[] elements, final Object[] table) {
    this.elements = elements;
    this.table = table;
    this.mask = mask;
    this.hash = hash;
  }

  @Override
  public final int hashCode() {
    return hash;
  }

  @Override
  public final boolean contains(final Object target) {
    final var table = this.table;
    if (target == null) {
      return false;
    }
    // A null table occurs in EMPTY, so contains answers false without touching mask.
    if (table == null) {
      return false;
    }
    // Open addressing: probe slots until the target or an empty slot is found.
    int i = Hashing.spread(target.hashCode());
    // The loop ends only on a match or a null slot, so the table must always keep at least one
    // empty slot or a missing target would probe forever.
    while (true) {
      // Masking wraps the probe back to the start; with mask 7, index 8 becomes 0.
      i &= mask;
      final var candidate = table[i];
      if (candidate == null) {
        return false;
      }
      if (candidate.equals(target)) {
        return true;
      }
      // Linear probing: a collision moves on to the next slot.
      i++;
    }
  }

  @Override
  public final Iterator iterator() {
    return Iterators.asList(elements);
  }

  @Override
  public final Spliterator spliterator() {
    return Spliterators.spliterator(elements, 1297);
  }

  @Override
  public final Object[] internalArray() {
    return elements;
  }

  @Override
  public final int copyInto(int i, final Object[] dst) {
    System.arraycopy(elements, 0, dst, i, elements.length);
    // Returns the next free index in dst; copying 3 elements from i = 2 returns 5.
    return i + elements.length;
  }

  @Override
  public final int size() {
    return elements.length;
  }

  @Override
  public final boolean isPartialView() {
    return true;
  }

  @Override
  public final int arrayLength() {
    return elements.length;
  }

  @Override
  public final int arrayOffset() {
    return 0;
  }

  @Override
  public final Buffer2 asList() {
    return table == null ? RegularImmutableList.EMPTY : new AsListView(this, Buffer2.wrap(elements));
  }

  @Override
  public final UnmodifiableIterator unmodifiableIterator() {
    return Iterators.asList(elements);
  }

  /**
   * The null table makes contains return false and asList return the shared empty list.
   */
  public static final HashedArraySet EMPTY = new HashedArraySet(0, 0, new Object[0], null);

  @Override
  public final boolean isHashCodeFast() {
    return false;
  }
}
