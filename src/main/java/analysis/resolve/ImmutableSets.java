/*
 * Builds a class's method table from direct and virtual arrays, dropping repeated keys through one
 * identity map shared by both passes.
 */
package analysis.resolve;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/** Makes the method table of a class. */
public enum ImmutableSets {
    INSTANCE;

    /** The direct and the virtual methods, each method once: a later one with a key seen before is left out. */
    public Frame.Methods unique(Element[] direct, Element[] virtual) {
        Map<Key, Boolean> seen = new IdentityHashMap<>();
        return new Frame.Methods(unique(direct, seen), unique(virtual, seen));
    }

    private static Element[] unique(Element[] methods, Map<Key, Boolean> seen) {
        List<Element> kept = new ArrayList<>(methods.length);
        for (Element method : methods) {
            // Example: direct [a:k1, b:k2] and virtual [c:k1, d:k3] give direct [a, b] and virtual
            // [d], since k1 was seen first among the direct methods.
            if (seen.put(method.key, Boolean.TRUE) == null) {
                kept.add(method);
            }
        }
        return kept.toArray(Element.EMPTY);
    }
}
