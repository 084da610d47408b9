/*
 * Holds one int key and one int value as a Map.Entry, boxing them for the generic getters. It
 * compares equal to any Map.Entry whose key and value are Integers with the same numbers.
 */
package app.collect;

import java.util.Map;

public final class IntIntEntry implements IntMapEntry {
   /**
    * The key and value change only through these public fields; setValue always throws.
    */
   public int key;
   public int value;

   public IntIntEntry(int key, int value) {
      super();
      this.key = key;
      this.value = value;
   }

   @Override
   public final boolean equals(Object other) {
      // Any Map.Entry can be equal, not only an IntEntry, if its key and value are Integers
      // matching key and value; a null key or value gives false.
      if (!(other instanceof Map.Entry)) {
         return false;
      } else if (((Map.Entry) other).getKey() == null) {
         return false;
      } else if (((Map.Entry) other).getKey() instanceof Integer && ((Map.Entry) other).getValue() != null) {
         if (((Map.Entry) other).getValue() instanceof Integer
            && this.key == ((Integer) ((Map.Entry) other).getKey()).intValue()
            && this.value == ((Integer) ((Map.Entry) other).getValue()).intValue()) {
            return true;
         }

         return false;
      } else {
         return false;
      }
   }

   @Override
   public final int getKeyInt() {
      return this.key;
   }

   @Override
   public final int getValueInt() {
      return this.value;
   }

   @Override
   public final Object getKey() {
      // Boxes the key to an Integer, so equals on two IntIntEntry instances with the same ints
      // passes its Integer tests and returns true.
      return this.key;
   }

   @Override
   public final Object getValue() {
      return this.value;
   }

   @Override
   public final Object setValue(Object newValue) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final int hashCode() {
      // Matches the Map.Entry rule key.hashCode() ^ value.hashCode(), since an Integer hashes to
      // its int value; key 3 and value 5 give 6.
      return this.key ^ this.value;
   }

   @Override
   public final String toString() {
      // Key 3 and value 5 print as 3->5.
      return this.key + "->" + this.value;
   }
}
