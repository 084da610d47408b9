/*
 * Accepts an element only when none of its contexts could be inlined into the held class context.
 * accepts runs canInline on each context of the element.
 */
package app.collect;

import java.util.Iterator;

import analysis.resolve.ClassContext;
import analysis.resolve.Context2;
import analysis.resolve.ElementInfo;
import analysis.resolve.OpaqueTargetInfo;
import analysis.resolve.TargetInfo;

public final class DontInlinePolicy extends MethodFilter {
   
   public final ClassContext inliner;

   public DontInlinePolicy(ClassContext inliner, Guard guard) {
      assert guard.holds();
      this.inliner = inliner;
   }

   /**
    * Returns false for a pending element. Returns true for a private element or one with no target
    * info. When the target has code, returns true only if access resolution is ACCEPTED. Otherwise
    * returns true unless the info is an OpaqueTargetInfo.
    */
   public final boolean canInline(Context2 ctx){
      if (!ctx.element.isPending()) {
         TargetInfo info = TargetInfo.of(inliner, ctx);
         boolean inlinable;
         if (!ctx.element.isPrivate() && info != null) {
            if (info.hasCode()) {
               inlinable = info.getCode().resolveAccess(ctx, inliner, ctx.getOwner(), ctx) == MethodResolver.AccessResult.ACCEPTED;
            } else {
               inlinable = !(info instanceof OpaqueTargetInfo);
            }
         } else {
            inlinable = true;
         }
         return inlinable;
      }

      return false;
   }
   
   @Override
   public final boolean accepts(ElementInfo elementInfo) {
      Iterator<Context2> it = elementInfo.getContexts().iterator();
      // The result is negated, so an element is accepted only when Iterators.any finds no
      // inlinable context.
      return !Iterators.any(it, context -> canInline(context));
   }
   
   @Override
   public final String describe(){
      return "DontInlinePolicy";
   }
   
}
