package app.collect;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Iterates a List by index through get, checking size() on every call so it follows the list's
 * current length. remove always throws.
 */
public class ReadOnlyIterator implements Iterator {
   public int index;
   public final List owner;

   @Override
   public final boolean hasNext() {
      int var1 = this.index;
      List var2 = this.owner;
      boolean var3 = false;
      if(var1 < var2.size()) {
         var3 = true;
      }

      return var3;
   }

   @Override
   public final Object next() {
      if(this.hasNext()) {
         List var2 = this.owner;
         int var1 = this.index++;
         return var2.get(var1);
      } else {
         throw new NoSuchElementException();
      }
   }

   public ReadOnlyIterator(List var1) {
      this.owner = var1;
   }

   public final int getIndex() {
      return this.index;
   }

   @Override
   public final void remove() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   /**
    * Not range-checked. An index at or past size() simply makes hasNext false, and setting it back
    * lets iteration resume from that position.
    */
   public final void setIndex(int var1) {
      this.index = var1;
   }
}
