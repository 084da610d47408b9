/*
 * An empty int set that can be serialized and cloned; it is equal to any empty java.util.Set, and
 * cloning yields the shared holder instance.
 */
package app.collect;

import java.io.Serializable;
import java.util.Set;

public class EmptyIntSet extends EmptyIntCollection implements IntSet, Serializable, Cloneable {
   @Override
   public final boolean contains(int element) {
      // Delegates to the inherited check, which is false for every element.
      return super.contains(element);
   }

   @Override
   public final boolean equals(Object object) {
      // Equal to any Set with no elements, whatever its element type or implementation.
      return object instanceof Set && ((Set<?>) object).isEmpty();
   }

   @Override
   public Object clone() {
      // Returns the shared EmptyHolder.INSTANCE, never a new copy.
      return EmptyHolder.INSTANCE;
   }
}
