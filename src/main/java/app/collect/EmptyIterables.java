/*
 * Holds one shared empty iterator and one shared empty iterable, both created once in the static
 * initializer and returned by the two getters.
 */
package app.collect;

import java.util.Iterator;

public abstract class EmptyIterables {
   public static final Iterator emptyIterator;
   public static final Iterable emptyIterable;

   public static Iterator getEmptyIterator() {
      return emptyIterator;
   }

   public static Iterable getEmptyIterable() {
      return emptyIterable;
   }

   static {
      emptyIterator = new EmptyIterator();
      emptyIterable = new EmptyIterable();
   }
}
