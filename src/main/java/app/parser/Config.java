/*
 * Defines how each program element is named in the output. Only lookupTagName must be supplied.
 * Every other method either keeps the input name or routes through lookupTagName or lookupKeyName,
 * so overriding those few changes the rest. A keepsNames flag, set through keepNames and never
 * cleared, reports that the naming keeps every name.
 */
package app.parser;

import analysis.resolve.ColumnRef;
import analysis.resolve.Descriptor2;
import analysis.resolve.Key;
import analysis.resolve.Tag;
import app.collect.LookupContext;
import app.collect.NamedEntry;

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

    /** The internal name of the type in the output: "p/C" for "Lp/C;", an array's descriptor as it is (JumpInstruction2, MethodInsn). */
    public String tagName(Tag type) {
        // lookupTagName must give a non-null descriptor here, or toString throws
        // NullPointerException. A descriptor starting with L loses its first and last character,
        // so "Lp/q/C;" gives "p/q/C", while "[Lp/C;" and "I" come back unchanged.
        String descriptor = lookupTagName(type).toString();
        return descriptor.startsWith("L") ? descriptor.substring(1, descriptor.length() - 1) : descriptor;
    }

    /** The field's name in the output (JumpInstruction2). */
    public ColumnRef describe(analysis.resolve.Descriptor2 field) {
        return lookupDescriptorName(field);
    }

    /** The type's descriptor in the output (JumpInstruction2, MethodInsn, SingleAccessor). */
    public ColumnRef describeTag(Tag type) {
        return lookupTagName(type);
    }

    /** The name of the member definition in the output; this naming keeps it (DefaultVisitor, LabelVisitor). */
    public ColumnRef lookupEntryName(NamedEntry entry, LookupContext context) {
        return entry.getName();
    }

    /** The descriptor of the type when no mapping of this naming applies to it (LabelVisitor). */
    public ColumnRef resolveTagName(Tag type) {
        return lookupTagName(type);
    }

    /** Whether the naming takes the method as it is. */
    public boolean accepts(analysis.resolve.Key key) {
        return true;
    }

    /** A string in the output, such as a class name in a resource. */
    public String passThrough(String string) {
        return string;
    }

    /** Whether the naming gives the method a name (SetCollector, ReferenceTracker). */
    public boolean hasKey(Key key) {
        // With the default lookupKeyName this is true whenever the method has a name, so only an
        // override that returns null excludes a method.
        return lookupKeyName(key) != null;
    }

    // Whether what names types needs rewriting for this naming (BatchDispatcher).
    private boolean keepsNames;

    /** Whether this naming keeps every name, so that signatures need no rewriting for it. */
    public boolean supportsParallel() {
        // False until keepNames is called on this instance.
        return keepsNames;
    }

    /** Marks this naming as one that keeps every name. */
    public Config keepNames() {
        // Returns this so the call can be chained right after construction.
        keepsNames = true;
        return this;
    }
}
