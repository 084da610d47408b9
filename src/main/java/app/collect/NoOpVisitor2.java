/*
 * Implements a fold that never changes its state: it starts from the empty state and returns the
 * incoming state unchanged for every wrapper and item sequence.
 */
package app.collect;

import analysis.resolve.WrapperBase;

public final class NoOpVisitor2 extends FoldVisitor {
   @Override
   public final State initial(Input2 input) {
      // reading the static field makes sure State is initialized
      int defaultValue = State.DEFAULT_VALUE;
      return Empty.instance();
   }

   @Override
   public final State combine(WrapperBase wrapper, State state) {
      return state;
   }

   @Override
   public final State fold(Iterable items, State state) {
      return state;
   }
}
