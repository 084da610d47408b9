/*
 * Chain with no contents: every lookup yields NullNode.empty(), and transforming values returns
 * this shared instance unchanged.
 */
package app.collect;

import java.util.function.BiFunction;

import analysis.resolve.Key;

public final class EmptyLookup extends AbstractChain {
   public static final EmptyLookup INSTANCE = new EmptyLookup();

   @Override
   public final AbstractChain self() {
      return this;
   }

   @Override
   public final Node get(Key key) {
      return NullNode.empty();
   }

   public static EmptyLookup getInstance() {
      return INSTANCE;
   }

   @Override
   public final AbstractChain transformValues(BiFunction transform) {
      // There are no values to transform, so the function is never called.
      return this;
   }
}
