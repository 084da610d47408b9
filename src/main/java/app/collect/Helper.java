/*
 * Maps between JVM primitive type tags and their java.lang box classes using two parallel tables,
 * where position i of the descriptor letters matches position i of the box names.
 */
package app.collect;

import analysis.resolve.ClassContext;
import analysis.resolve.Tag;

/** The boxes of the primitive types. */
public final class Helper {
    private static final String PRIMITIVES = "ZBCSIJFD";
    private static final String[] BOXES = {"Boolean", "Byte", "Character", "Short", "Integer", "Long", "Float",
            "Double"};

    private Helper() {
    }

    /** The box class of a primitive type; any other type as it is. */
    public static Tag box(ClassContext context, Tag type) {
        if (!type.isPrimitiveType()) {
            return type;
        }
        // The first descriptor character selects the box; for example, 'I' sits at position 4,
        // which gives Integer and the tag Ljava/lang/Integer;.
        String box = BOXES[PRIMITIVES.indexOf(type.toDescriptorString().charAt(0))];
        return context.getDescriptor().createTag("Ljava/lang/" + box + ";");
    }

    /** The primitive type whose class the field holds, when it is a box's TYPE (Integer.TYPE: int); else null. */
    public static Tag primitiveOf(analysis.resolve.Descriptor factory, analysis.resolve.Descriptor2 field) {
        String holder = field.getOwner().toDescriptorString();
        if (!field.getName().toString().equals("TYPE") || !holder.startsWith("Ljava/lang/")) {
            return null;
        }
        // Strips the package prefix and the trailing semicolon, so Ljava/lang/Integer; becomes
        // Integer.
        String name = holder.substring("Ljava/lang/".length(), holder.length() - 1);
        int index = java.util.Arrays.asList(BOXES).indexOf(name);
        // Void has no entry in the tables and maps to the void tag, while any other java.lang
        // class with a TYPE field gives null.
        return index >= 0 ? factory.createTag(String.valueOf(PRIMITIVES.charAt(index)))
                : name.equals("Void") ? factory.voidTag : null;
    }
}
