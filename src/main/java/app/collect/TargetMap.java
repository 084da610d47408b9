/*
 * Maps field links to their static target values in a LinkedHashMap, so forEachEntry visits the
 * fields in the order they were first put.
 */
package app.collect;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import analysis.resolve.Link;
import analysis.resolve.Target;

/** The static values of fields, as a class's initializer leaves them (ValueCache.updateAll). */
public final class TargetMap {
    public final Map<Link, Target> values = new LinkedHashMap<>();

    public void forEachEntry(BiConsumer<Link, Target> consumer) {
        values.forEach(consumer);
    }
}
