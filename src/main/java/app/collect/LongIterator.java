/*
 * Iterator that adds nextLong to return elements as primitive long values.
 */
package app.collect;

import java.util.Iterator;

public interface LongIterator extends Iterator {
    long nextLong();
}
