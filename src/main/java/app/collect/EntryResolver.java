/*
 * Picks the block a jump leads to, from its comparison for conditional jumps or from its successor
 * otherwise.
 */
package app.collect;

public abstract class EntryResolver {
   static final boolean assertionsOff;
   
   public static BasicBlock resolve(JumpInstruction instruction) {
      BasicBlock entry;
      if (instruction.isConditional()) {
         Comparison condition = instruction.comparison();
         // An EQ comparison takes the fallthrough block, and any other kind takes the target.
         entry = condition.kind() == Comparison.Op.EQ ? condition.getFallthrough() : condition.getTarget();
      } else {
         // An invalid unconditional jump throws ValidationException before its successor is read.
         if (!instruction.isValid()) {
            throw new ValidationException();
         }
         
         entry = instruction.getSuccessor().getFallthrough();
      }
      
      return entry;
   }
   
   static {
      assertionsOff = true;
   }
}
