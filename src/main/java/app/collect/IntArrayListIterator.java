/*
 * Read-only list iterator over an IntArray's values, starting at index 0. The IndexCursor base
 * class tracks the position, and add and set always throw.
 */
package app.collect;

public final class IntArrayListIterator extends IndexCursor {
   public final IntArray array;

   public IntArrayListIterator(IntArray array) {
      super(array, 0);
      this.array = array;
   }

   @Override
   public final int nextInt() {
      return this.array.values[this.getNextIndex()];
   }

   @Override
   public final int previousInt() {
      return this.array.values[this.getPreviousIndex()];
   }

   @Override
   public final Object next() {
      // next and previous box the same element that nextInt and previousInt return.
      return this.array.values[this.getNextIndex()];
   }

   @Override
   public final Object previous() {
      return this.array.values[this.getPreviousIndex()];
   }

   @Override
   public final void add(Object element) {
      // The cast still runs, so a non-Integer argument fails with ClassCastException before the
      // unsupported-operation error is thrown.
      Integer value = (Integer)element;
      throw new UnsupportedOperationException();
   }

   @Override
   public final void set(Object element) {
      Integer value = (Integer)element;
      throw new UnsupportedOperationException();
   }
}
