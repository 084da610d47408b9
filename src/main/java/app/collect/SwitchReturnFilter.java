package app.collect;

import analysis.resolve.ClassContext;
import analysis.resolve.Context2;
import analysis.resolve.Description;
import analysis.resolve.Element;

public final class SwitchReturnFilter implements Filter {

   /**
    * Holds no state, so one shared instance serves every caller.
    */
   public static final SwitchReturnFilter INSTANCE = new SwitchReturnFilter();

   @Override
   public final boolean test(ClassContext outer, SlotSet exceptions, AbstractInstruction element, Context2 thisExpr) {
      if (outer.getDeclaration().isLocal()) {
         ClassContext decl = outer.getOuter();
         if (element.hasOperand()) {
            Operand optional = element.getOperand();
            if (decl.getTypes().contains(optional.getName())) {
               // Index 0 is skipped; only the arguments after the first are compared with the
               // exception set.
               for (int i = 1; i < optional.getArgs().size(); i++) {
                  Block block = (Block) optional.getArgs().get(i);
                  if (exceptions.contains(block)) {
                     return false;
                  }
               }
               Description elem = optional.resolve(decl, thisExpr);
               if (elem != null) {
                  Scope scope = ((Element) elem.getTarget()).getScope();
                  return scope.check(optional).isSuccess();
               }
            }
         }
      }
      return false;
   }

   public static SwitchReturnFilter getInstance() {
      return INSTANCE;
   }
}
