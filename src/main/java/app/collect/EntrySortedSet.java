/*
 * Presents the entries of a SubMap2 range view as a sorted set. Lookups and removals find the node
 * by its Integer key in the map behind the view, then check that the key lies within the view's
 * range. Ordering, first and last entries and iteration come from the view itself. Bounded subsets
 * take KeyRef bounds and return the entry set of the matching narrower view.
 */
package app.collect;

import java.util.Comparator;
import java.util.Map;
import java.util.SortedSet;

public final class EntrySortedSet extends AbstractNavigableMap {
   public final SubMap2 backing;
   public EntrySortedSet(SubMap2 map) {
      this.backing = map;
   }
   @Override
   public final void clear() {
      backing.clear();
   }
   @Override
   public final boolean contains(Object o) {
      if (!(o instanceof Map.Entry))
         return false;
      Map.Entry<?, ?> entry = (Map.Entry<?, ?>)o;
      // Only entries with a non-null Integer key can belong to the set; any other object is simply
      // reported absent.
      if (entry.getKey() == null || !(entry.getKey() instanceof Integer))
         return false;
      TreeNode n = backing.backing.getNode((Integer)entry.getKey());
      // A node outside the view's range is not part of this set even though the backing map holds
      // it, and its value must also match through entry.equals.
      return n != null && backing.inRange(n.key) && entry.equals(n);
   }
   @Override
   public final Comparator comparator() {
      return backing.backing.sortedMap().comparator();
   }
   @Override
   public final Object first() {
      return backing.firstEntryInRange();
   }
   @Override
   public final SortedSet headSet(Object end) {
      KeyRef key = (KeyRef)end;
      return ((SubMap2)backing.headMap(key.index())).entrySet();
   }
   @Override
   public final boolean isEmpty() {
      return !(backing.firstEntryInRange() != null);
   }
   @Override
   public final ListCursor iterator() {
      return new SubMapEntryCursor(backing);
   }
   @Override
   public final Object last() {
      return backing.lastEntryInRange();
   }
   @Override
   public final boolean remove(Object o) {
      if (!(o instanceof Map.Entry))
         return false;
      Map.Entry<?, ?> entry = (Map.Entry<?, ?>)o;
      if (entry.getKey() == null || !(entry.getKey() instanceof Integer))
         return false;
      TreeNode n = backing.backing.getNode((Integer)entry.getKey());
      // Keys outside the range are left in the backing map.
      if (n != null && backing.inRange(n.key))
         backing.remove(n.key);
      return n != null;
   }
   @Override
   public final int size() {
      // No count is stored: the size is found by walking the range, which costs one step per
      // entry.
      int size = 0;
      ListCursor iterator = iterator();
      while (((SubMapIterator)iterator).hasNext()) {
         size++;
         ((SubMapIterator)iterator).nextNode();
      }
      return size;
   }
   @Override
   public final SortedSet subSet(Object start, Object finish) {
      KeyRef end = (KeyRef)finish;
      KeyRef begin = (KeyRef)start;
      return ((SubMap2)backing.subMap(begin.index(), end.index())).entrySet();
   }
   @Override
   public final SortedSet tailSet(Object start) {
      KeyRef key = (KeyRef)start;
      return ((SubMap2)backing.tailMap(key.index())).entrySet();
   }
}
