/*
 * KeyBinding does not override equals, so two bindings are equal only when they are the same
 * object.
 */
package app.collect;

import analysis.resolve.ColumnRef;

/** The abstract value of a string constant: the string (CacheRegistry keeps one per string). */
public final class KeyBinding {
    public final ColumnRef value;

    public KeyBinding(ColumnRef value) {
        this.value = value;
    }
}
