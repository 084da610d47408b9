/*
 * Iterates an OpenHashMap slot by slot, wrapping each index from nextIndex in a new IndexedEntry
 * and keeping it for remove.
 */
package app.collect;

public final class EntryIterator5 extends OpenHashIterator implements ObjectIterator {
  public final OpenHashMap entries;

  public EntryIterator5(OpenHashMap entries) {
    super(entries);
    this.entries = entries;
  }

  public IndexedEntry data;

  @Override public final Object next() {
    int index = nextIndex();
    return data = new IndexedEntry(entries, index);
  }

  @Override public final void remove() {
    super.remove();
    // After super.remove deletes the slot, index -1 marks the last returned entry as detached.
    data.index = -1;
  }
}
