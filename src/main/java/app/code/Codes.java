/*
 * Formats access flags as keywords after masking them to field modifiers, so bits no field may
 * carry are dropped.
 */
package app.code;

import java.lang.reflect.Modifier;

/** Names of field access flags. */
public final class Codes {
    private Codes() {
    }

    /** The field access flags as their keywords, "private static final"; "" for none. */
    public static String nameOf(int flags) {
        return Modifier.toString(flags & Modifier.fieldModifiers());
    }
}
