/*
 * Presents the entries of a SortedTree keyed by Integer as a sorted set. size, first, last, clear
 * and iteration read or change the tree directly. Range views take the entrySet of the tree's
 * matching submap, with bounds converted through KeyRef.index(). contains and remove answer false
 * for anything that is not a Map.Entry with an Integer key.
 */
package app.collect;

import java.util.Comparator;
import java.util.Map;
import java.util.SortedSet;

public final class SortedEntrySet extends AbstractNavigableMap {

   public final SortedTree map;
   public final Comparator entryComparator;

   public SortedEntrySet(SortedTree map) {
      this.entryComparator = new EntryComparator(this);
      this.map = map;
   }

   @Override
   public final boolean contains(Object o) {
      boolean result;
      if(o instanceof Map.Entry) {
         Map.Entry entry = (Map.Entry)o;
         if(entry.getKey() != null && entry.getKey() instanceof Integer) {
            TreeNode node = this.map.getNode((Integer)entry.getKey());
            // Under the Map.Entry equality contract, the value must match as well as the key; a
            // missing node gives false.
            result = entry.equals(node);
         } else {
            result = false;
         }
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public final boolean remove(Object o) {
      boolean notRemoved = false;
      boolean result;
      if(!(o instanceof Map.Entry)) {
         result = notRemoved;
      } else {
         Map.Entry entry = (Map.Entry)o;
         if(entry.getKey() != null && entry.getKey() instanceof Integer) {
            // Unlike contains, removal matches the key only: with 5→a stored, removing an entry
            // 5→b still deletes key 5 and returns true.
            o = this.map.getNode((Integer)entry.getKey());
            if(o != null) {
               this.map.remove(((TreeNode)o).key);
            }

            result = notRemoved;
            if(o != null) {
               result = true;
            }
         } else {
            result = notRemoved;
         }
      }

      return result;
   }

   @Override
   public final Comparator comparator() {
      return this.entryComparator;
   }
    

   @Override
   public final SortedSet subSet(Object from, Object to) {
      // A bound that is not a KeyRef throws ClassCastException.
      return ((SubMap2)this.map.subMap(((KeyRef)from).index(), ((KeyRef)to).index())).entrySet();
   }

   @Override
   public final SortedSet tailSet(Object from) {
      return ((SubMap2)this.map.tailMap(((KeyRef)from).index())).entrySet();
   }

   @Override
   public final Object first() {
      return this.map.firstEntry;
   }

   @Override
   public final Object last() {
      return this.map.lastEntry;
   }

   @Override
   public final int size() {
      return this.map.count;
   }

   @Override
   public final SortedSet headSet(Object to) {
      return ((SubMap2)this.map.headMap(((KeyRef)to).index())).entrySet();
   }

   @Override
   public final void clear() {
      this.map.clear();
   }

   @Override
   public final ListCursor iterator() {
      return new SubMapEntryCursor(this.map);
   }
}
