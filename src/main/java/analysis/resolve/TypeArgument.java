/*
 * Wraps one outer Tag, which may be null, and returns it unchanged from both getItem and getValue.
 */
package analysis.resolve;

/** What a class's InnerClasses entry for itself says: the class it is a member of, if any. */
public final class TypeArgument {
    public final Tag outer;

    public TypeArgument(Tag outer) {
        this.outer = outer;
    }

    /** The enclosing class; null for a local or anonymous class. */
    public WrapperBase getItem() {
        return outer;
    }

    public Tag getValue() {
        return outer;
    }
}
