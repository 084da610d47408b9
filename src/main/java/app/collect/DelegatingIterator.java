/*
 * Iterator base that forwards hasNext and next to IteratorWrapper's iterator field, so a subclass
 * that is not an IteratorWrapper throws ClassCastException.
 */
package app.collect;

import java.util.Iterator;

public abstract class DelegatingIterator extends BaseIterator implements Iterator {
   
   @Override public final boolean hasNext() { return ((IteratorWrapper) this).iterator.hasNext(); }
   @Override public Object next() { return ((IteratorWrapper) this).iterator.next(); }
}
