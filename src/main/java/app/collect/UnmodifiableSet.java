/*
 * Read-only view over an IntArraySet that passes queries, hashing, equality, array conversion and
 * text to the delegate, while every mutator throws UnsupportedOperationException. Iteration goes
 * through cursor, which wraps the delegate's cursor in an UnmodifiableCursor.
 */
package app.collect;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;

public final class UnmodifiableSet implements Collection2, Serializable {
   public final Collection2 delegate;
   
   /**
    * The set is kept by reference rather than copied, so later changes made through the
    * IntArraySet show in this view.
    */
   public UnmodifiableSet(IntArraySet delegate) { this.delegate = delegate; }
   
   @Override public final boolean isAvailable(int key) { return delegate.isAvailable(key); }
   @Override public final boolean add(Integer val) { throw new UnsupportedOperationException(); }
   @Override public final boolean contains(Object other) { return delegate.contains(other); }
   @Override public final boolean containsAll(Collection other) { return delegate.containsAll(other); }
   @Override public final Cursor cursor() {
      Cursor cursor = delegate.cursor();
      // reading the field makes sure Wrappers is initialized
      WrapperFactory factory = Wrappers.DEFAULT;
      return new UnmodifiableCursor(cursor);
   }
   @Override public final int hashCode() { return delegate.hashCode(); }
   /**
    * Reuses cursor(), whose Cursor result is returned as the Iterator.
    */
   @Override public final Iterator iterator() { return cursor(); }
   @Override public final boolean isEmpty() { return delegate.isEmpty(); }
   @Override public final int size() { return delegate.size(); }
   
   @Override public final boolean equals(Object other) {
      boolean result;
      // The identity check answers at once; otherwise the delegate decides, so the view equals
      // whatever its IntArraySet equals.
      if (other == this) {
         result = true;
      } else {
         result = this.delegate.equals(other);
      }
      
      return result;
   }
   
   @Override public final Object[] toArray() { return delegate.toArray(); }
   @Override public final Object[] toArray(Object[] t) { return delegate.toArray(t); }
   /**
    * Like add, addAll, remove, removeAll and retainAll, clearing is refused, while reads still
    * reach the delegate.
    */
   @Override public final void clear() { throw new UnsupportedOperationException(); }
   @Override public final boolean addAll(Collection collection) { throw new UnsupportedOperationException(); }
   @Override public final boolean remove(Object other) { throw new UnsupportedOperationException(); }
   @Override public final boolean removeAll(Collection other) { throw new UnsupportedOperationException(); }
   @Override public final boolean retainAll(Collection other) { throw new UnsupportedOperationException(); }
   @Override public final String toString() { return delegate.toString(); }
}
