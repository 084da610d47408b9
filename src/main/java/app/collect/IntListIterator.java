/*
 * Walks the nodes of a sorted tree or sub-map and yields each node's int key, boxed through next
 * and previous or plain through nextInt and previousInt; it never changes the structure.
 */
package app.collect;

public final class IntListIterator extends SubMapIterator implements IntListCursor {
  @Override
  public final void set(final Object toRemove) {
    // The cast runs first, so a non-Integer argument throws ClassCastException before
    // UnsupportedOperationException.
    final Integer ignored = (Integer) toRemove;
    throw new UnsupportedOperationException();
  }

  @Override
  public final void add(final Object toAdd) {
    final Integer ignored = (Integer) toAdd;
    throw new UnsupportedOperationException();
  }

  public IntListIterator(final SubMap helper) {
    super(helper);
  }

  public IntListIterator(final SubMap2 helper) {
    super(helper);
  }

  /**
   * Starts at the tree's first entry with a filter that accepts every key.
   */
  public IntListIterator(final SortedTree tree) {
    super(tree, tree.firstEntry, key -> true);
  }

  @Override
  public final int nextInt() {
    return nextNode().key;
  }

  @Override
  public final Object next() {
    return nextNode().key;
  }

  @Override
  public final int previousInt() {
    return previousNode().key;
  }

  @Override
  public final Object previous() {
    return previousNode().key;
  }
}
