/*
 * Pairs a predicate with a slot index that is set once through setIndex and starts at -1. listFor
 * uses that index to pick this predicate's list out of a Table, so setIndex must come first.
 */
package app.collect;

import java.util.List;
import java.util.function.Predicate;

public final class IndexedPredicate implements Indexable {
  private static final boolean $assertionsDisabled = true;
  public final Predicate predicate;
  public int index = -1;

  public IndexedPredicate(Predicate predicate) {
    this.predicate = predicate;
  }

  @Override public final int priority() {
    return 0;
  }

  @Override public final Predicate getPredicate() {
    return predicate;
  }

  @Override public final void setIndex(int index) {
    // The flag is fixed true, so a second setIndex is not caught here.
    if (!$assertionsDisabled && this.index != -1) {
      throw new AssertionError();
    }
    this.index = index;
  }

  @Override public final int capacity() {
    // Reports no capacity limit.
    return Integer.MAX_VALUE;
  }

  public final List listFor(Table table) {
    return (List) table.lists.get(index);
  }
}
