/*
 * Maps each known extension to a key made from the containing type's class name and the field
 * number. Adding then finding works only when both sides give the same class and number.
 */
package app.collect;

import java.util.HashMap;
import java.util.Map;

/** The extensions a parse may meet, by the message type they extend and their field number. */
public final class ExtensionRegistry {
    private final Map<Object, Packed> extensions = new HashMap<>();

    private static Object key(Class containingType, int fieldNumber) {
        // For example, a class a.B and field number 7 give the key "a.B#7".
        return containingType.getName() + "#" + fieldNumber;
    }

    public void add(Packed extension) {
        // Keyed by the runtime class of the containing-type instance, which must match the
        // target's class in findExtension. A second extension with the same key replaces the
        // first.
        extensions.put(key(extension.containingType.getClass(), extension.info.number), extension);
    }

    /** null when no extension of the target's type has that number. */
    public Packed findExtension(int fieldNumber, Built target) {
        return extensions.get(key(target.getClass(), fieldNumber));
    }
}
