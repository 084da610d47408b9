/*
 * Holds one static test and allows no instances.
 */
package app.collect;

/** How Kotlin metadata writes class names. */
public final class NameRules {
    private NameRules() {}

    /** A local class's name starts with '.'. */
    public static boolean isInternal(String name) {
        // An empty name is not local.
        return name.startsWith(".");
    }
}
