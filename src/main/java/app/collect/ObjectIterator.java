package app.collect;

import java.util.Iterator;

/** An iterator over object elements of the open-hash and array collections. */
public interface ObjectIterator extends Iterator {
}
