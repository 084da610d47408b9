/*
 * Keeps piecewise-constant values over int keys: each key starts a run that lasts until the next
 * key, and a null value marks a gap. putRange overwrites [from, to] and adds a boundary at to + 1
 * that restores the earlier value.
 */
package app.collect;

import java.util.Map;
import java.util.TreeMap;

public class RangeMap<V> {
   
   public final TreeMap map = new TreeMap<>();
   public int size = 0;
   public final boolean enabled;
   
   public RangeMap(boolean enabled){
      this.enabled = enabled;
   }
   
   private boolean removeInRange(int from, int to, Holder<Integer> count, Integer i){
      boolean isInRange = from < i && i <= to;
      if (isInRange) {
         assert enabled;
         if (map.get(i) != null) {
            count.set(count.get()+1);
         }
      }
      return isInRange;
   }
   
   public RangeMap<V> putRange(int from, int to, V value) {
      
      // Read before the removal step, so the value that covered to can be restored at to + 1.
      Map.Entry<Integer, V> ceiling = getFloorEntry(to);
      
      Holder<Integer> count = new Holder<>(0);
      boolean removed = map.navigableKeySet().removeIf(i -> removeInRange(from, to, count, (Integer) i));
      
      if(ceiling != null){
         assert enabled;
         if (removed) {
            count.set(count.get() - 1);
         }
      }
      
      map.put(from, value);
      
      // For example, putRange(1,5,a) on an empty map gives {1:a, 6:null}; putRange(3,4,b) then
      // adds 3:b and 5:a.
      if (!map.containsKey(to + 1)) {
         map.put(to + 1, ceiling == null? null : ceiling.getValue());
      }
      
      size  = size - count.get() + 1;
      
      return this;
      
   }
   
   public Map.Entry<Integer, V> getFloorEntry(Integer from) {
      Map.Entry<Integer, V> get = map.floorEntry(from);
      // Returns null both when no key is at or below from and when the floor key marks a gap.
      return get == null || get.getValue() == null? null : get;
   }
   
}
