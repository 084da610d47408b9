package app.collect;

import java.util.ArrayList;

/**
 * A leaf with zero cost, weight, depth and children.
 */
public final class EmptyNode extends ViolationFactory {
   public EmptyNode(AbstractInstruction instruction) {
      super(instruction);
   }

   @Override
   public final int cost() {
      return 0;
   }

   @Override
   public final void collectChildren(Cursor cursor, ArrayList list) {
   }

   @Override
   public final int weightOf(Cursor cursor) {
      return 0;
   }

   @Override
   public final int childCount() {
      return 0;
   }

   /**
    * Any other EmptyNode counts as equivalent, whatever the cursor.
    */
   @Override
   public final boolean isEquivalent(ViolationFactory other, Cursor cursor) {
      return other instanceof EmptyNode;
   }

   @Override
   public final int getDepth() {
      return 0;
   }
}
