/*
 * Orders KeyRef objects by their int sort keys, using the index comparator held by the owning
 * table's IntComparator ordering.
 */
package app.collect;

import java.util.Comparator;

public final class SortKeyComparator implements Comparator {
   public final SortIndex outer;

   public SortKeyComparator(SortIndex outer) {
      this.outer = outer;
   }

   @Override
   public final int compare(Object first, Object second) {
      KeyRef firstRef = (KeyRef)first;
      KeyRef secondRef = (KeyRef)second;
      Comparator comparatorRef = this.outer.table.comparatorRef;
      int firstKey = firstRef.getSortKey();
      int secondKey = secondRef.getSortKey();
      // Throws ClassCastException if the table's comparator is not an IntComparator.
      return ((IntComparator)comparatorRef).ordering.indexComparator.compare(firstKey, secondKey);
   }
}
