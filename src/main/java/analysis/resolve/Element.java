package analysis.resolve;

import app.collect.NamedEntry;

/**
 * A method definition: its reference and access flags. The flags are read as access and as
 * target; target() gives the reference.
 */
public class Element implements NamedEntry {
    public static final Element[] EMPTY = new Element[0];

    public final Key key;
    public final AccessFlags access;
    public final AccessFlags target;

    public Element(Key key, AccessFlags flags) {
        this.key = key;
        this.access = flags;
        this.target = flags;
    }

    public Element(Key key, int flags) {
        this(key, new AccessFlags(flags));
    }

    public final Key getKey() {
        return key;
    }

    public final Key getValue() {
        return key;
    }

    public final Key value() {
        return key;
    }

    /** The type of the receiver: the holder. */
    public final Tag descriptor() {
        return key.tag;
    }

    public final Key target() {
        return key;
    }

    public final AccessFlags getAccessFlags() {
        return access;
    }

    public final Tag getTag() {
        return key.tag;
    }

    public final Tag getHolder() {
        return key.tag;
    }

    public final ColumnRef getName() {
        return key.name;
    }

    public final Namespace getNamespace() {
        return key.namespace;
    }

    public final boolean isStatic() {
        return access.isStatic();
    }

    public final boolean isPrivate() {
        return access.isPrivate();
    }

    public final boolean isAbstract() {
        return access.isAbstract();
    }

    /** Private methods are found only in their own class. */
    public final boolean isTerminal() {
        return access.isPrivate();
    }

    /** A method with a body. */
    public final boolean isOpen() {
        return !access.isAbstract();
    }

    /** Invoked without dispatch: static, private, or an instance initializer. */
    public final boolean isDirect() {
        return access.isStatic() || access.isPrivate() || access.isConstructor();
    }

    public final boolean isVirtual() {
        return !isDirect();
    }

    @Override
    public String toString() {
        return key.toString();
    }

    /** Where the method's code stood before it was moved, once known; null when it never moved. */
    public Known<MethodOrigin> info;

    public final boolean hasInfo() {
        return info != null;
    }

    public final Known<MethodOrigin> getInfo() {
        return info;
    }
}
