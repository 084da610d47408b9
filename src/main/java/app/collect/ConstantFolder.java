/*
 * Tries to turn a block into a type tag at compile time. tryFold looks at the block's
 * representative: a class constant yields its type, and an invoke whose callee is the publicKey or
 * finalKey kind goes to foldConstantCall, which reads a type from its first operand. Every other
 * case yields null.
 */
package app.collect;

import analysis.resolve.ClassContext;
import analysis.resolve.Key;
import analysis.resolve.Kinds;
import analysis.resolve.Tag;
import analysis.resolve.WrapperBase;

public abstract class ConstantFolder {
   private static final boolean assertionsOff;

   static {
      assertionsOff = true;
   }

   public static Tag tryFold(ClassContext context, Block block) {
      Block target = block.representative();
      // A representative with no instruction cannot be folded.
      if (target.instruction == null) {
         return null;
      }

      AbstractInstruction instruction = target.instruction;
      if (instruction instanceof ClassConstant) {
         return ((ClassConstant) target.instruction).type;
      }

      AbstractInstruction current = target.instruction;
      if (current instanceof Invoke) {
         Invoke ref = target.instruction.asInvoke();
         Kinds kinds = context.getDescriptor().kinds;
         Key key = ref.getCallee();
         // Keys are compared by reference, so only those two exact key objects qualify.
         if (key == kinds.publicKey || key == kinds.finalKey) {
            return foldConstantCall(ref, context);
         }
      }

      return null;
   }

   public static Tag foldConstantCall(Invoke fieldRef, ClassContext context) {
      // Assertion on the key kind; never runs because assertionsOff is always true.
      if (!assertionsOff) {
         Kinds kinds = context.getDescriptor().kinds;
         Key key = fieldRef.getCallee();
         if (key != kinds.publicKey && key != kinds.finalKey) {
            throw new AssertionError();
         }
      }

      int size = fieldRef.operands.size();
      Tag none = null;
      // Only calls with one or three operands are folded; any other count gives null.
      if (size == 1 || fieldRef.operands.size() == 3) {
         Block value = fieldRef.operands.get(0);
         if (value.instruction instanceof StringLoad) {
            String text = ((StringLoad) value.instruction).iterate().toString();
            String descriptor;
            // A string that is not a descriptor gives null; otherwise the unwrapped text becomes a
            // tag through the context's descriptor.
            if (Descriptors.isDescriptor(text)) {
               descriptor = Descriptors.unwrapDescriptor(text);
            } else {
               descriptor = null;
            }

            return descriptor != null ? context.getDescriptor().createTag(descriptor) : none;
         }

         if (value.instruction instanceof ClassConstant) {
            WrapperBase wrapper = ((ClassConstant) value.instruction).type;
            // getClass throws on a null type before the Tag check is reached.
            wrapper.getClass();
            if (wrapper instanceof Tag) {
               return wrapper.toTag();
            }
         }
      }

      return null;
   }
}
