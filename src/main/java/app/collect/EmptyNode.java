/*
 * A node that occupies no space: every length query returns zero and emitting adds nothing to the
 * list.
 */
package app.collect;

import java.util.ArrayList;

public final class EmptyNode extends ViolationFactory {
   public EmptyNode(AbstractInstruction instruction) {
      super(instruction);
   }

   @Override
   public final int getLength() {
      return 0;
   }

   @Override
   public final void emitTo(ComplexOp cursor, ArrayList list) {
   }

   @Override
   public final int lengthFor(ComplexOp cursor) {
      return 0;
   }

   @Override
   public final int maxLength() {
      return 0;
   }

   @Override
   public final boolean matches(ViolationFactory other, ComplexOp cursor) {
      // Any two EmptyNode instances count as matching, whatever the cursor.
      return other instanceof EmptyNode;
   }

   @Override
   public final int dataLength() {
      return 0;
   }
}
