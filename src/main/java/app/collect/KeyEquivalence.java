/*
 * Hashes and compares instructions for equivalence-based lookup, using the allocator to hash
 * value-bearing blocks and folding the owner's type key into both the hash and the comparison.
 */
package app.collect;


public final class KeyEquivalence extends BaseEquivalence {

   public final Allocator hasher;
   public final TypeModel.TypeSystem typeSystem;

   public KeyEquivalence(FlowGraph body, Allocator hasher) {
      this.hasher = hasher;
      this.typeSystem = body.getTypeSystem();
   }

   @Override
   public final int hash(Object value) {
      AbstractInstruction instruction = (AbstractInstruction) value;
      int result = 0;

      if (instruction.getBlock() != null && instruction.getBlock().hasValue()) {
         result += this.hasher.hash(instruction.getBlock(), instruction.key());
      }

      for (Block element : instruction.getArgs()) {
         // Shifting before each argument makes argument order affect the hash, and an argument
         // without a value adds only the shift. For example, with no block value and two arguments
         // where only the second has a value, the result is hash(arg2) before the final step.
         result <<= 4;
         if (element.hasValue()) {
            result += this.hasher.hash(element, instruction.key());
         }
      }

      result = result * 37 + instruction.getOwner().getTypeKey().hashCode();
      return result;
   }

   @Override
   public final boolean equivalent(Object a, Object b) {
      return equalKeys((AbstractInstruction) a, (AbstractInstruction) b);
   }

   public final boolean equalKeys(AbstractInstruction a, AbstractInstruction b) {
      if (!a.isEquivalent(b, this.hasher, this.typeSystem)) return false;
      if (!a.getOwner().getTypeKey().equals(b.getOwner().getTypeKey())) return false;
      return true;
   }
}
