/*
 * Exposes the mark flags of a VisitMap as a boolean collection, one flag per stored key, with size
 * and clearing taken from the map.
 */
package app.collect;

public final class IdentitySet extends BooleanCollection {
   public final VisitMap state;
   public IdentitySet(VisitMap map) {
      this.state = map;
   }
   @Override
   public final void clear() {
      state.clear();
   }
   @Override
   public final boolean containsFlag(boolean flag) {
      boolean[] flags = state.marked;
      Object[] elements = state.keys;
      // The null key's flag sits at nullIndex and counts only while the null key is present.
      if (state.hasNullKey && flags[state.nullIndex] == flag) {
         return true;
      }
      int i = state.nullIndex;
      while (true) {
         if (i-- == 0) {
            break;
         }
         // Empty slots may hold stale flags, so only occupied slots are checked.
         if (elements[i] == null) {
            continue;
         }
         boolean value = flags[i];
         if (value == flag) {
            return true;
         }
      }
      return false;
   }
   @Override
   public final BooleanIterator iterator() {
      return new ArrayIterator3(state);
   }
   @Override
   public final int size() {
      return state.data;
   }
}
