/*
 * Holds the current element and how many copies are left between calls, and reads the next counted
 * entry from the source only when that count runs out.
 */
package app.collect;

import java.util.Iterator;

// Expands each counted value from the source into that many repetitions.
public final class RepeatingIterator extends BaseIterator {
   public final Iterator source;
   public int remaining;
   public Object currentValue;

   public RepeatingIterator(BaseIterator source) {
      super();
      this.source = source;
   }

   @Override
   public final boolean hasNext() {
      // Pending copies are served first. After that, more output depends on whether the source has
      // entries left.
      return this.remaining > 0 || this.source.hasNext();
   }

   @Override
   public final Object next() {
      // Example: an entry (x, 3) yields x three times, with remaining going 3, 2, 1, 0, before the
      // source is read again.
      if (this.remaining <= 0) {
         CountedEntry counted = (CountedEntry)this.source.next();
         this.currentValue = counted.getElement();
         this.remaining = counted.getCount();
      }

      --this.remaining;
      return this.currentValue;
   }
}
