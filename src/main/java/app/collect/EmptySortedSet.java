/*
 * An always-empty sorted set. Every range view and clone return the shared
 * SortedSetConstants.EMPTY instance, and first and last throw NoSuchElementException because there
 * is no element to return.
 */
package app.collect;

import java.util.Comparator;
import java.util.NoSuchElementException;
import java.util.SortedSet;

public final class EmptySortedSet extends SortedSetBase implements OrderedValueSet {

  @Override
  public final Comparator comparator() {
    // A null comparator follows the SortedSet convention of natural ordering.
    return null;
  }

  @Override
  public final SortedSet headSet(final Object end) {
    return SortedSetConstants.EMPTY;
  }

  @Override
  public final SortedSet subSet(final Object begin, final Object end) {
    return SortedSetConstants.EMPTY;
  }

  @Override
  public final SortedSet tailSet(final Object begin) {
    return SortedSetConstants.EMPTY;
  }

  @Override
  public final Object first() {
    throw new NoSuchElementException();
  }

  @Override
  public final Object last() {
    throw new NoSuchElementException();
  }

  @Override
  public final Object clone() {
    return SortedSetConstants.EMPTY;
  }
}
