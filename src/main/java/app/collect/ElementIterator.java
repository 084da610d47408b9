/*
 * Walks an ArraySet by index, re-reading its backing array and size through ArraySet's static
 * accessors on each call. remove deletes the element last returned by shifting the later slots
 * left.
 */
package app.collect;

import java.util.NoSuchElementException;

public final class ElementIterator extends BaseIterator {
   public int cursor = 0;
   public final ArraySet source;

   @Override
   public final Object next() {
      if (!this.hasNext()) {
         throw new NoSuchElementException();
      } else {
         return ArraySet.elementsOf(this.source)[this.cursor++];
      }
   }

   @Override
   public final boolean hasNext() {
      return this.cursor < ArraySet.sizeOf(this.source);
   }

   @Override
   public final void remove() {
      // The copy length is decrementSize's result minus the old cursor. Stepping the cursor back
      // makes the next call return the element that was shifted into the freed slot.
      int _cursor = ArraySet.decrementSize(this.source) - this.cursor--;
      // shift the following elements left over the removed one
      System.arraycopy(ArraySet.elementsOf(this.source), this.cursor + 1, ArraySet.elementsOf(this.source), this.cursor, _cursor);
      ArraySet.elementsOf(this.source)[ArraySet.sizeOf(this.source)] = null;
   }

   public ElementIterator(ArraySet source) {
      this.source = source;
   }
}
