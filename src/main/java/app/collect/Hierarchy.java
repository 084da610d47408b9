/*
 * Holds the key sets built elsewhere, together with the program they were built from, and answers
 * membership and privacy questions about them. The sets are stored by reference, so later changes
 * made through the passed sets are seen here. accepts is a plain set lookup, while isPrivate
 * resolves a member against its holder class in the program before reading its access flags.
 */
package app.collect;

import java.util.Set;

import analysis.resolve.ClassContext;
import analysis.resolve.Descriptor2;
import analysis.resolve.Element;
import analysis.resolve.Frame;
import analysis.resolve.Key;
import analysis.resolve.Link;

/**
 * The members that uses of a followed value may name (ReachabilityVisitor): the calls it may go
 * on through (accepts), the constructors it may be the receiver of (trackedKeys), the fields that
 * may be read from it (readKeys) and the two constructors above them (objectKey, rootKey).
 */
public final class Hierarchy {
    public final ClassContext program;
    public final Set<Key> acceptedKeys;
    public final Set<Key> trackedKeys;
    public final Set<Descriptor2> readKeys;
    public final Key objectKey;
    public final Key rootKey;

    public Hierarchy(ClassContext program, Set<Key> acceptedKeys, Set<Key> trackedKeys, Set<Descriptor2> readKeys,
            Key objectKey, Key rootKey) {
        this.program = program;
        this.acceptedKeys = acceptedKeys;
        this.trackedKeys = trackedKeys;
        this.readKeys = readKeys;
        this.objectKey = objectKey;
        this.rootKey = rootKey;
    }

    public boolean accepts(Key method) {
        return acceptedKeys.contains(method);
    }

    /** True when the method (a Key) or field (a Descriptor2) is defined private in its holder. */
    public boolean isPrivate(Object member) {
        // Any object that is not a Key is cast to Descriptor2, so passing some other type fails
        // with ClassCastException.
        if (member instanceof Key) {
            Frame holder = program.lookup(((Key) member).getHolder());
            // A holder class or method that the program cannot find counts as not private.
            Element method = holder == null ? null : holder.find((Key) member);
            return method != null && method.isPrivate();
        }
        Frame holder = program.lookup(((Descriptor2) member).getOwner());
        // As for methods, a missing holder or field gives false.
        Link field = holder == null ? null : holder.findLink((Descriptor2) member);
        return field != null && field.getAccessFlags().isPrivate();
    }
}
