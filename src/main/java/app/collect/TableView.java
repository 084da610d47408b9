package app.collect;

///
/// Sorted key view over a [SortedTree] whose `iterator()` returns a
/// [IntListIterator] over that tree.
public final class TableView extends SortedKeyView {

  public TableView(SortedTree terms) { super(terms); this.table = terms; }

  /**
   * The int argument is ignored; the view equals the one-argument constructor's.
   */
  public TableView(SortedTree syms, int ignored) {
    this(syms);
  }

  @Override public IntListCursor iterator() { return new IntListIterator(table); }

  public final SortedTree table;
}
