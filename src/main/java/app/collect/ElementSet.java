/*
 * Copies the given items into a HashSet once, so lookups use equals and hashCode and duplicates
 * collapse. Later changes to the passed array do not affect the set.
 */
package app.collect;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** A fixed set of well-known items, asked whether it holds one. */
public final class ElementSet {
    private final Set<Object> elements;

    private ElementSet(Set<Object> elements) {
        this.elements = elements;
    }

    public static ElementSet of(Object... elements) {
        return new ElementSet(new HashSet<>(Arrays.asList(elements)));
    }

    public boolean contains(Object element) {
        return elements.contains(element);
    }
}
