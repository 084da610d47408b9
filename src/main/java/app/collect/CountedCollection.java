/*
 * Treats a collection as entries of element and count, where each element stands for count copies.
 * forEach expands every entry into repeated calls, forEachIndexed calls once per entry with
 * element and count, and spliterator is built by MapEntries over this collection.
 */
package app.collect;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import java.util.Spliterator;
import java.util.function.Consumer;
import java.util.function.ObjIntConsumer;

public interface CountedCollection extends Collection<Object> {
  default Spliterator<Object> spliterator() {
    return MapEntries.spliteratorOf(this);
  }

  default public void forEach(Consumer<? super Object> action) {
    entrySet().forEach(entry -> forEachCounted(action, entry));
  }

  static void acceptIndexed(
      final ObjIntConsumer<? super Object> action, final CountEntry entry) {
    action.accept(entry.getElement(), entry.getCount());
  }

  boolean containsAll(final Collection<?> collection);

  @Override
  boolean add(final Object object);

  boolean insertAt(int index, Object object);

  @Override
  Iterator<Object> iterator();

  @Override
  boolean contains(final Object object);

  @Override
  int size();

  default public void forEachIndexed(ObjIntConsumer<? super Object> action) {
    entrySet().forEach(entry -> acceptIndexed(action, entry));
  }

  boolean remove(Object object);

  Set<CountEntry> entrySet();

  int countOf(Object object, int index);

  @Override
  boolean equals(Object object);

  @Override
  int hashCode();

  Set<Object> backingSet();

  int countFor(Object object);

  int indexOfValue(Object object);

  /**
   * Calls the action count times with the same element, e.g. an entry of "a" with count 3 gives
   * three calls with "a"; a count of zero or less gives none.
   */
  static void forEachCounted(
      final Consumer<? super Object> action, final CountEntry entry) {
    final Object item = entry.getElement();
    final int count = entry.getCount();
    for (int i = 0; i < count; i++) {
      action.accept(item);
    }
  }

  int findIndex(int index, Object object);
}
