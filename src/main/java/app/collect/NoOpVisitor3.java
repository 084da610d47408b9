/*
 * A RejectionVisitor that never rejects: both reject checks answer false, and emptyResult gives
 * Node.empty() whatever the index. One shared instance is kept in INSTANCE and returned by
 * getInstance.
 */
package app.collect;

import analysis.resolve.ClassContext;
import analysis.resolve.Context2;
import analysis.resolve.ElementInfo;

public final class NoOpVisitor3 implements RejectionVisitor {
   public static final NoOpVisitor3 INSTANCE = new NoOpVisitor3();

   public static NoOpVisitor3 getInstance() {
      return INSTANCE;
   }

   @Override
   public final boolean rejectBreak(ClassContext context, ElementInfo element, int index, Marker marker, Context2 context2) {
      return false;
   }

   @Override
   public final Node emptyResult(int index) {
      return Node.empty();
   }

   @Override
   public final boolean rejectInstanceOf(ClassContext context, ElementInfo element, int index) {
      return false;
   }
}
