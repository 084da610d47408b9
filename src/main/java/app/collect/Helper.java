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
        String box = BOXES[PRIMITIVES.indexOf(type.toDescriptorString().charAt(0))];
        return context.getDescriptor().createTag("Ljava/lang/" + box + ";");
    }
}
