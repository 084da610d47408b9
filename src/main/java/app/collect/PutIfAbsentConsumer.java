/*
 * Passes each index and value to the map's putIfAbsent, casting the value to BasicBlock.
 */
package app.collect;

public final class PutIfAbsentConsumer implements IndexedSink {
   public final OpenHashMap map;

   public PutIfAbsentConsumer(OpenHashMap map) {
      this.map = map;
   }

   @Override
   public final void accept(int index, Object value) {
      this.map.putIfAbsent(index, (BasicBlock)value);
   }
}
