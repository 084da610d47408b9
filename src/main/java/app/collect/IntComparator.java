/*
 * Orders boxed Integers by the indexComparator of the held LocalTypes; an argument that is not an
 * Integer fails with ClassCastException.
 */
package app.collect;

import java.util.Comparator;

public final class IntComparator implements Comparator {
  public final LocalTypes ordering;

  @Override
  public final int compare(final Object left, final Object right) {
    final Integer leftInt = (Integer) left;
    final Integer rightInt = (Integer) right;
    return ordering.indexComparator.compare(leftInt, rightInt);
  }

  public IntComparator(final LocalTypes ordering) {
    this.ordering = ordering;
  }
}
