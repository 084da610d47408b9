/*
 * Holds an enclosing class and method as public final fields; the one-argument constructor takes
 * the class from the method's tag.
 */
package analysis.resolve;

/** What a local or anonymous class's EnclosingMethod attribute says: the class and method it is in. */
public final class EnclosingMethod {
    public final Tag enclosingClass;
    public final Key enclosingMethod;

    public EnclosingMethod(Tag enclosingClass, Key enclosingMethod) {
        this.enclosingClass = enclosingClass;
        this.enclosingMethod = enclosingMethod;
    }

    /** A class inside the method, which itself is in its holder. */
    public EnclosingMethod(Key enclosingMethod) {
        // enclosingMethod.tag is read here, so this constructor throws on a null key; the
        // two-argument form allows a null method.
        this(enclosingMethod.tag, enclosingMethod);
    }

    /** The method; null when the class is not inside one. */
    public Key getKey() {
        return enclosingMethod;
    }

    public WrapperBase getFirst() {
        return enclosingClass;
    }

    /** The method; null when the class is not inside one. */
    public WrapperBase getLast() {
        return enclosingMethod;
    }
}
