/*
 * contains accepts only Boolean objects and unboxes them for containsFlag; null or any other type
 * gives false without calling it.
 */
package app.collect;

import java.util.AbstractCollection;

/** Base of the boolean value views: contains goes through containsFlag. */
public abstract class BooleanCollection extends AbstractCollection {
    public abstract boolean containsFlag(boolean value);

    @Override
    public boolean contains(Object o) {
        return o instanceof Boolean && containsFlag((Boolean) o);
    }
}
