/*
 * Declares what a context walker provides: process, plus acceptance and ignore predicates for a
 * context. create returns the instance that NoopVisitor2.getInstance supplies.
 */
package app.collect;

import analysis.resolve.Context2;

public abstract class Walker {
   public abstract void process(Context2 context);

   public abstract boolean isAccepted(Context2 context);

   public abstract boolean isIgnored(Context2 context);

   public static Walker create() {
      return NoopVisitor2.getInstance();
   }
}
