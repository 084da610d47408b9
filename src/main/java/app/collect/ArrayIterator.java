/*
 * Iterates over the keys array of an ObjIntHashMap, with the base HashIterator choosing each slot
 * index through nextSlot.
 */
package app.collect;

public final class ArrayIterator extends HashIterator implements ObjectIterator {
   public final ObjIntHashMap map;

   @Override
   public final Object next() {
      return this.map.keys[this.nextSlot()];
   }

   public ArrayIterator(ObjIntHashMap map) {
      super(map, 0);
      this.map = map;
   }
}
