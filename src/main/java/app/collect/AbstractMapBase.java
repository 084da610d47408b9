/*
 * Declares an iterable whose subclasses also supply a Map view through asMap().
 */
package app.collect;

import java.util.Map;

/** An iterable that can also be read as a map. */
public abstract class AbstractMapBase implements Iterable {
    public abstract Map asMap();
}
