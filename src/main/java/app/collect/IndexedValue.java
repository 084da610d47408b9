/*
 * Pairs a fixed int index with a key passed to KeyedItem; asIndexed returns this object itself, so
 * callers get the index without casting.
 */
package app.collect;

import analysis.resolve.Key;

public final class IndexedValue extends KeyedItem {
   public final int index;

   public IndexedValue(int index, Key key) {
      super(key);
      this.index = index;
   }

   public final int getIndex() {
      return this.index;
   }

   @Override
   public final IndexedValue asIndexed() {
      return this;
   }
}
