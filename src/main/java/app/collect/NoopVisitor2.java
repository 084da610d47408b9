/*
 * Stateless singleton Walker that does nothing: process is empty, and every frame is reported as
 * neither accepted nor ignored.
 */
package app.collect;

import analysis.resolve.Context2;

public final class NoopVisitor2 extends Walker {
   public static final NoopVisitor2 instance = new NoopVisitor2();

   @Override
   public final void process(Context2 frame) {
   }

   @Override
   public final boolean isAccepted(Context2 frame) {
      return false;
   }

   @Override
   public final boolean isIgnored(Context2 frame) {
      return false;
   }

   public static NoopVisitor2 getInstance() {
      return instance;
   }
}
