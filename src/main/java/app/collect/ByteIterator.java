/*
 * Declares an iterator that can also return each element as a primitive byte through nextByte.
 */
package app.collect;

import java.util.Iterator;

public interface ByteIterator extends Iterator {
	byte nextByte();
}
