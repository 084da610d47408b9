/*
 * Walks a TreeSubMap in both directions through the BoundedIterator base but yields only each
 * entry's key. set and add always throw UnsupportedOperationException.
 */
package app.collect;

public final class IntEntryIterator extends BoundedIterator implements ListCursor {
   public IntEntryIterator(TreeSubMap subMap) {
      super(subMap);
   }

   @Override
   public final Object next() {
      return this.nextEntry().key;
   }

   @Override
   public final Object previous() {
      return this.previousEntry().key;
   }

   @Override
   public final void set(Object element) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final void add(Object element) {
      throw new UnsupportedOperationException();
   }
}
