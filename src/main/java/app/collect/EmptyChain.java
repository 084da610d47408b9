/*
 * Shared empty chain: merge and identity return this same instance, and every lookup yields
 * Nil.empty().
 */
package app.collect;

import java.util.function.BiFunction;

public final class EmptyChain extends AbstractChain {
   public static final EmptyChain EMPTY = new EmptyChain();
   
   public static EmptyChain getInstance() { return EMPTY; }
   
   /**
    * The function is ignored, so fun is never called on an empty chain.
    */
   @Override public final AbstractChain merge(BiFunction fun) { return this; }
   @Override public final AbstractChain identity() { return this; }
   @Override public final Node lookup(Key key) { return Nil.empty(); }
}
