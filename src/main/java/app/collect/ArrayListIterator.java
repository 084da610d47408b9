/*
 * Iterates an ArraySet by walking its backing array from index 0 up to the set's current size,
 * reading both through ArraySet's static accessors.
 */
package app.collect;

import java.util.NoSuchElementException;

public final class ArrayListIterator extends BaseIterator {
   public final ArraySet set;
   public int index = 0;

   public ArrayListIterator(ArraySet var1) {
      super();
      this.set = var1;
   }

   @Override
   public final Object next() {
      if(this.hasNext()) {
         Object[] var2 = ArraySet.elementsOf(this.set);
         int var1 = this.index++;
         return var2[var1];
      } else {
         throw new NoSuchElementException();
      }
   }

   @Override
   public final void remove() {
      // Removes the element last returned by next by shifting the later elements left by one and
      // clearing the freed slot at the new size. Stepping index back makes the next call return
      // the element that moved into place. With no prior next, index drops to -1.
      int var1 = ArraySet.decrementSize(this.set);
      var1 -= this.index--;
      System.arraycopy(ArraySet.elementsOf(this.set), this.index + 1, ArraySet.elementsOf(this.set), this.index, var1);
      ArraySet.elementsOf(this.set)[ArraySet.sizeOf(this.set)] = null;
   }

   @Override
   public final boolean hasNext() {
      int var1 = this.index;
      int var2 = ArraySet.sizeOf(this.set);
      boolean var3 = false;
      if(var1 < var2) {
         var3 = true;
      }

      return var3;
   }
}
