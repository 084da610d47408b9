/*
 * Equivalence strategy for resolved instructions. hash picks a per-opcode key, either the operand
 * item or, for opcode 59, only the item's name. equivalent treats identical references as equal
 * and otherwise defers to sameAs.
 */
package app.collect;

import analysis.resolve.Descriptor2;

public final class NodeEquivalence implements EquivalenceStrategy {
   @Override
   public final int hash(Object object) {
      AbstractInstruction instruction = (AbstractInstruction) object;
      // The assertion runs only when assertions are enabled; otherwise unresolved instructions
      // reach the switch unchecked.
      assert instruction.isResolved();

      int hashCode;
      // Only opcodes 12, 15, 16, 20 and 59 are hashed; any other opcode throws a
      // ValidationException, so callers must pass only these.
      switch (instruction.opcode()) {
      case 12:
         hashCode = ((DexOperation) instruction).item.hashCode();
         break;
      case 15:
         int operandHash = Long.hashCode(instruction.constant().getLongValue());
         // Opcode 15 mixes the block type's hash times 13 with the hash of the constant's long
         // value.
         hashCode = instruction.getBlock().type.hashCode() * 13 + operandHash;
         break;
      case 16:
         hashCode = ((DexOperation) instruction).item.hashCode();
         break;
      case 20:
         hashCode = ((DexOperation) instruction).item.hashCode();
         break;
      case 59:
         // Only the name is hashed here, so items that differ only beyond their name share a hash
         // and are told apart by sameAs.
         hashCode = ((Descriptor2) ((DexOperation) instruction).item).getName().hashCode();
         break;
      default:
         throw new ValidationException();
      }

      return hashCode;
   }

   @Override
   public final boolean equivalent(Object first, Object second) {
      AbstractInstruction x = (AbstractInstruction) first;
      AbstractInstruction y = (AbstractInstruction) second;

      assert x == null || x.getBlock().local == null;

      assert y == null || y.getBlock().local == null;

      // Two nulls are equivalent because they are the same reference; a single null never is.
      return x == y || x != null && y != null && x.sameAs(y);
   }
}
