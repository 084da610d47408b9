/*
 * A value key for one debug local variable, built from its name, signature and type.
 */
package app.collect;

import java.util.Objects;

import analysis.resolve.ColumnRef;
import analysis.resolve.Tag;

/** A local variable as debug information names it: name, generic signature (or null) and type. */
public final class SlotKey {
    public final ColumnRef name;
    public final ColumnRef signature;
    public final Tag type;

    public SlotKey(ColumnRef name, ColumnRef signature, Tag type) {
        this.name = name;
        this.signature = signature;
        this.type = type;
    }

    @Override
    public boolean equals(Object other) {
        // Fields compare by reference, not by equals, so two keys match only when they share the
        // same name, signature and type objects. Objects.hash stays consistent with that.
        return other instanceof SlotKey && name == ((SlotKey) other).name
                && signature == ((SlotKey) other).signature && type == ((SlotKey) other).type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, signature, type);
    }

    @Override
    public String toString() {
        // Prints name:type, adding <signature> only when a signature is present.
        return name + ":" + type + (signature == null ? "" : "<" + signature + ">");
    }
}
