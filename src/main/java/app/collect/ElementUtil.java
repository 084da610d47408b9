/*
 * Holds one static helper; release clears a method's attachment by attaching null.
 */
package app.collect;

import analysis.resolve.Element;

/** What a flow analysis does to the methods of a class whose metadata it drops. */
public final class ElementUtil {
    private ElementUtil() {
    }

    /** Drops the Kotlin metadata that describes the method. */
    public static void release(Element method) {
        method.attach(null);
    }
}
