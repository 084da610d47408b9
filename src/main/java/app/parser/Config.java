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

    // Members keep their names unless a subclass renames them (DefaultVisitor, LabelVisitor).

    /** The name of the method in the output. */
    public ColumnRef lookupKeyName(Key key) {
        return key.name;
    }

    /** The name of the field in the output. */
    public ColumnRef lookupDescriptorName(Descriptor2 descriptor) {
        return descriptor.name;
    }

    /** The name of the member definition in the output. */
    public ColumnRef lookupEntryName(NamedEntry entry, LookupContext context) {
        return entry.getName();
    }

    /** The descriptor of the type when no mapping of this naming applies to it. */
    public ColumnRef resolveTagName(Tag type) {
        return lookupTagName(type);
    }

    /** Whether the naming takes the method as it is. */
    public boolean accepts(Key key) {
        return true;
    }

    /** A string in the output, such as a class name in a resource. */
    public String passThrough(String string) {
        return string;
    }
}
