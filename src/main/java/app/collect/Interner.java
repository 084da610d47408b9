/*
 * Gives each distinct object a stable int index, counting on from the indexes an optional parent
 * interner had already used, and lists the interned objects in index order.
 */
package app.collect;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public final class Interner {
   public final int offset;
   public final HashMap indexes;

   public final List interned() {
      Set keys = this.indexes.keySet();
      Checks.checkNotNull(keys, "interned.keys");
      HashMap indexes = this.indexes;
      return ListSupport.asList(keys, new IndexOrder(indexes));
   }

   public final int intern(Object o) {
      Integer index = this.indexOf(o);
      int result;
      if (index != null) {
         result = index;
      } else {
         // New indexes are consecutive: with offset 3 and two stored objects, the next new object
         // gets 5.
         result = this.offset + this.indexes.size();
         Integer boxed = result;
         this.indexes.put(o, boxed);
      }

      return result;
   }

   public final Integer indexOf(Object o) {
      // the flag is read but not used
      boolean enabled = Debug.enabled;
      return (Integer)this.indexes.get(o);
   }

   public final boolean isEmpty() {
      return this.indexes.isEmpty();
   }

   public Interner(Interner parent) {
      // A parent with offset 2 and 3 entries gives this interner offset 5, computed once here.
      this.offset = parent != null ? parent.indexes.size() + parent.offset : 0;
      this.indexes = new HashMap<>();
   }
}
