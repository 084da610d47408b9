/*
 * Singleton filter that accepts a call only when the outer class is transient, the callee is among
 * the parent's collected types, no argument after the first is an exception block, and the
 * resolved target's scope approves the call. Every other path returns false.
 */
package app.collect;

import analysis.resolve.ClassContext;
import analysis.resolve.Context2;
import analysis.resolve.Description;
import analysis.resolve.Resolution;

public final class SwitchReturnFilter implements InstructionFilter {

   public static final SwitchReturnFilter INSTANCE = new SwitchReturnFilter();

   public final boolean test(ClassContext outer, java.util.Set<Block> exceptions, AbstractInstruction element, Context2 thisExpr) {
      if (outer.getOptions().isTransient()) {
         ClassContext decl = outer.getParent();
         if (element.isCall()) {
            Invoke optional = element.asInvoke();
            if (decl.collectedTypes().contains(optional.getCallee())) {
               // The loop starts at 1, so the first argument is never checked against the
               // exceptions.
               for (int i = 1; i < optional.getArgs().size(); i++) {
                  Block block = optional.getArgs().get(i);
                  if (exceptions.contains(block)) {
                     return false;
                  }
               }
               Resolution elem = decl.getMapper().resolve(optional.getCallee());
               if (elem.isFound()) {
                  Scope scope = elem.getTarget().getScope();
                  return scope.check(optional);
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
