/*
 * An immutable map that keeps two views of the same entries. A HashMap serves key lookups through
 * get, and a Buffer2 holding the entries array serves size, forEach and the key set. fromEntries
 * builds both views and rejects duplicate keys, so the two always hold the same number of entries.
 */
package app.collect;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

public final class ImmutableEntryMap extends ImmutableMapBase {
   public final transient Map map;
   public final transient Buffer2 index;

   public ImmutableEntryMap(HashMap map, Buffer2 index) {
      super();
      this.map = map;
      this.index = index;
   }

   @Override
   public final ImmutableSet createEntrySet() {
      return new ImmutableEntrySet(this);
   }

   @Override
   public final int size() {
      // The count comes from the entry buffer, not the HashMap; fromEntries throws on duplicate
      // keys, which keeps the two counts equal.
      return this.index.size();
   }

   @Override
   public final void forEach(BiConsumer action) {
      int enabled = Checks.ENABLED;
      // null check on the action
      action.getClass();

      // Each buffered entry is unpacked into a key and value for the BiConsumer through
      // acceptEntry.
      this.index.forEach((Consumer<Map.Entry>) entry -> acceptEntry(action, entry));
   }

   @Override
   public final Object get(Object key) {
      return this.map.get(key);
   }

   @Override
   public final ImmutableCollection createValues() {
      return new ImmutableValues(this);
   }

   @Override
   public final ImmutableSet createKeySet() {
      return new ImmutableKeySet(this, this.index);
   }

   @Override
   public final void validate() {
   }

   /**
    * Only the first count slots of entries are read, and those slots are overwritten in place with
    * the checked entries, so the caller's array changes.
    */
   public static ImmutableMapBase fromEntries(int count, Map.Entry[] entries) {
      HashMap map = MapSupport.create(count);

      for (int i = 0; i < count; i++) {
         Map.Entry entry = entries[i];
         ImmutableMapBase empty = ArrayBackedMap.EMPTY;
         Object key = entry.getKey();
         Object value = entry.getValue();
         ReusableEntry checked;
         // entries that may be shared are kept, the rest are copied
         if (entry instanceof ReusableEntry && ((ReusableEntry) entry).isReusable()) {
            checked = (ReusableEntry) entry;
         } else {
            checked = new ReusableEntry(key, value);
         }
         // The array is updated before the duplicate check, so the buffer built below and the
         // error message both see the checked entry.
         entries[i] = checked;
         // putIfAbsent returns the value already stored for the key. Example: entries a=1 then a=2
         // make the second call return 1, and the message text becomes "a=1".
         Object existing = map.putIfAbsent(checked.key, checked.getValue());
         if (existing != null) {
            throw duplicateKey("key", entries[i], String.valueOf(entries[i].getKey()) + "=" + existing);
         }
      }

      // The buffer wraps the rewritten array with the given count, and that buffer drives size and
      // forEach.
      Buffer2 buffer = Buffer2.of(count, entries);
      return new ImmutableEntryMap(map, buffer);
   }

   /**
    * Spreads one entry into the two arguments of the BiConsumer.
    */
   public static void acceptEntry(BiConsumer action, Map.Entry entry) {
      action.accept(entry.getKey(), entry.getValue());
   }
}
