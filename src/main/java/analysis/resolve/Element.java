package analysis.resolve;

/**
 * A method definition: its reference and access flags. The flags are read as access and as
 * target; target() gives the reference.
 */
public class Element {
    public static final Element[] EMPTY = new Element[0];
    /** Stands for no definition. */
    public static final Element NONE = new Element(null, 0);

    public final Key key;
    public final AccessFlags access;
    public final AccessFlags target;
    private MethodInfo code;

    public Element(Key key, AccessFlags flags) {
        this.key = key;
        this.access = flags;
        this.target = flags;
    }

    public Element(Key key, int flags) {
        this(key, new AccessFlags(flags));
    }

    /** The definition that holds the code. */
    public final Element owner() {
        return this;
    }

    /** The method's register code; null for a method without code. */
    public final MethodInfo method() {
        return code;
    }

    public final void setCode(MethodInfo code) {
        this.code = code;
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

    /** The name and method type of the method. */
    public final AbstractSignature getSignature() {
        return new ElementKey(key.namespace, key.name);
    }

    // The two pools of a class's methods as a method store names them: direct and virtual.

    public final boolean isActive() {
        return isDirect();
    }

    public final boolean isIncluded() {
        return isDirect();
    }

    public final boolean isPassive() {
        return !isDirect();
    }

    public final boolean isVisible() {
        return !isDirect();
    }

    @Override
    public String toString() {
        return key.toString();
    }
}
