package app.collect;

public final class NodeEquivalence implements EquivalenceStrategy {
   @Override
   public final int hash(Object object) {
      AbstractInstruction instruction = (AbstractInstruction) object;
      assert instruction.isResolved();

      int hashCode;
      // Only these opcodes can be hashed and any other throws, so only such instructions may be
      // stored.
      switch (instruction.getOpcode()) {
      case 12:
         hashCode = instruction.getFirstOperand().getValue().hashCode();
         break;
      case 15:
         int operandHash = Long.hashCode(instruction.getOperand().getLongValue());
         // For example, target hash 2 and operand hash 5 give 2 * 13 + 5 = 31.
         hashCode = instruction.getTarget().hashCode() * 13 + operandHash;
         break;
      case 16:
         hashCode = instruction.getLabel().getText().hashCode();
         break;
      case 20:
         hashCode = instruction.getConstant().getText().hashCode();
         break;
      case 59:
         hashCode = instruction.getMethod().getName().hashCode();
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

      assert x == null || !x.getMetadata().data();

      assert y == null || !y.getMetadata().data();

      // Two nulls count as equivalent and null never matches non-null. Otherwise sameAs decides.
      return x == y || x != null && y != null && x.sameAs(y);
   }
}
