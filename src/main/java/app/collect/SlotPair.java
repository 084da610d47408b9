/*
 * Holds a source Spec and two MethodKeys, each null until a setter assigns it. The constructor
 * hands the visitor a SwitchNode built over this pair before the constructor returns. The static
 * accessors read and write the same fields as the instance getters.
 */
package app.collect;

import java.util.function.Consumer;

public final class SlotPair {
   public Spec source = null;
   public MethodKey left = null;
   public MethodKey right = null;
   public SlotPair(Consumer visitor) {
      SwitchNode node = new SwitchNode(this);
      visitor.accept(node);
   }
   
   public static MethodKey getRight(SlotPair pair) {
      return pair.right;
   }
   
   public static void setLeft(SlotPair pair, MethodKey key) {
      pair.left = key;
   }
   
   public static void setSource(SlotPair pair, Spec spec) {
      pair.source = spec;
   }
   
   public static MethodKey getLeft(SlotPair pair) {
      return pair.left;
   }
   
   public static Spec getSource(SlotPair pair) {
      return pair.source;
   }
   
   public static void setRight(SlotPair pair, MethodKey key) {
      pair.right = key;
   }
   
   public final Spec getSource() {
      return this.source;
   }
   
   public final MethodKey getLeft() {
      return this.left;
   }
   
   public final MethodKey getRight() {
      return this.right;
   }
}
