/*
 * Pairs an identity-keyed map, which compares keys by reference, with an IdentityIndex.
 */
package app.collect;

import java.util.IdentityHashMap;

public final class IdentityRegistry {
   public final IdentityHashMap identityMap = new IdentityHashMap();
   public final IdentityIndex lookup = new IdentityIndex();
}
