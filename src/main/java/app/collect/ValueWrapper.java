/*
 * Holds one BasicBlock, fixed at construction and read back through getBlock.
 */
package app.collect;

public final class ValueWrapper {
   public final BasicBlock value;
   public ValueWrapper(BasicBlock value) {
      this.value = value;
   }


   public BasicBlock getBlock() {
      return value;
   }
}
