/*
 * Presents one entry of a CountTable's map as a CountEntry: the element is the entry's key, and
 * the count comes from its CountValue, or from the parent's snapshot view when the live value is
 * null or zero.
 */
package app.collect;

import java.util.Map;

public final class CountEntry2 extends CountEntry {
   public final CountTable parent;
   public final Map.Entry entry;

   public CountEntry2(CountTable parent, Map.Entry entry) {
      this.parent = parent;
      this.entry = entry;
   }

   @Override
   public final Object getElement() {
      return this.entry.getKey();
   }

   @Override
   public final int getCount() {
      CountValue value = (CountValue)this.entry.getValue();
      if (value == null || value.getCount() == 0) {
         // fall back to the parent's snapshot when the live value is missing or zero
         CountValue snapshot = (CountValue)Snapshots.view(this.parent.counts).get(this.entry.getKey());
         if (snapshot != null) {
            return snapshot.getCount();
         }
      }

      // Reached when the live count is nonzero or no snapshot entry exists; a null value then
      // reads as 0.
      return value == null ? 0 : value.getCount();
   }
}
