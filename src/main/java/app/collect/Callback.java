/*
 * Single-method callback interface that receives a Resolver to act on.
 */
package app.collect;

import analysis.resolve.Resolver;

public interface Callback {
   void accept(Resolver resolver);
}
