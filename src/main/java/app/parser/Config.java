package app.parser;

import analysis.resolve.ColumnRef;
import analysis.resolve.Tag;

/**
 * The naming of the program after renaming: the name that each item has in the output.
 */
public abstract class Config {
    /** The descriptor of the type in the output, or null when the type is gone from it. */
    public abstract ColumnRef lookupTagName(Tag type);

    /** The field's name in the output; this naming keeps it (JumpInstruction2). */
    public ColumnRef lookupDescriptorName(analysis.resolve.Descriptor2 field) {
        return field.name;
    }

    /** The method's name in the output; this naming keeps it (MethodInsn). */
    public ColumnRef lookupKeyName(analysis.resolve.Key method) {
        return method.name;
    }
}
