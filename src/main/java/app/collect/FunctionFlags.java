/*
 * Copies a property message into a visitor. writeFunction visits the optional receiver type and
 * the return type through slots chosen by typeFlags, lets each loaded extension add its data, then
 * flushes. writeType visits one type's classifier, taking the first of three alternatives that is
 * present. It then lets the extensions add annotations and ends the type visitor.
 */
package app.collect;

/**
 * Reads a property message (a local delegated property of a class or package) into a property
 * visitor: its accessor flags, receiver and return types, and the extension data of every
 * loaded extension.
 */
public final class FunctionFlags {
    private FunctionFlags() {}

    /** The getter's flags (field 7). */
    public static int getFlags(FieldOptions property) {
        return property.getSortOrder();
    }

    /** The setter's flags (field 8). */
    public static int getVisibility(FieldOptions property) {
        return property.getDeprecated();
    }

    public static void writeFunction(ChainedResolver v, FieldOptions property, ExtensionContext c) {
        if (property.hasDefaultValue()) {
            // When findSlot gives null, the receiver type is skipped entirely.
            DelegatingTypeVisitor receiver = v.findSlot(typeFlags(property.getDefaultValue()));
            if (receiver != null) {
                writeType(receiver, property.getDefaultValue(), c);
            }
        }
        DelegatingTypeVisitor returnType = v.lookupSlot(typeFlags(property.getName()));
        if (returnType != null) {
            writeType(returnType, property.getName(), c);
        }
        // Extensions run after both types are written. Each loaded extension is cast to
        // MetadataSerializerExtension, so one of another type fails with ClassCastException.
        for (Object extension : Extensions.load()) {
            ((MetadataSerializerExtension) extension).serializeFunctionInfo(v, property, c);
        }
        // flush runs only after every extension has written its data.
        v.flush();
    }

    /** The flags of a type: nullable in bit 0, the message's flags above it. */
    public static int typeFlags(Meta type) {
        // For example, a strict type with range start 3 gives 1 + (3 << 1) = 7, and a non-strict
        // one gives 6.
        return (type.isStrict() ? 1 : 0) + (type.getRangeStart() << 1);
    }

    /** Reads a type's classifier and the extension data of every loaded extension. */
    public static void writeType(DelegatingTypeVisitor v, Meta type, ExtensionContext c) {
        // Mode takes precedence over tag, and tag over limit. A type with none of them visits no
        // classifier but still reaches the extensions and visitEnd.
        if (type.hasMode()) {
            v.visitName(c.getString(type.getMode()));
        } else if (type.hasTag()) {
            v.visitFlags(type.getTag());
        } else if (type.hasLimit()) {
            v.visitSignature(c.getString(type.getLimit()));
        }
        for (Object extension : Extensions.load()) {
            ((MetadataSerializerExtension) extension).serializeClassAnnotations(v, type, c);
        }
        // visitEnd comes after the extensions and closes the type visitor.
        v.visitEnd();
    }
}
