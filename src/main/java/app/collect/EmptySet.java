package app.collect;

import analysis.resolve.Link;

/**
 * An empty set that always answers empty: contains is false, size is 0 and isEmpty is true. One
 * shared INSTANCE serves all callers.
 */
public final class EmptySet extends SetBase implements Result {
   public static final EmptySet INSTANCE = new EmptySet();

   public static EmptySet getInstance() {
      return INSTANCE;
   }

   @Override
   public final boolean contains(Link var1) {
      return false;
   }

   @Override
   public final boolean isEmpty() {
      return true;
   }

   @Override
   public final int size() {
      return 0;
   }

   /**
    * Returns itself, since an empty set has no state to copy.
    */
   @Override
   public final SetLike snapshot() {
      return this;
   }
}
