/*
 * Forwards each part of a value-parameter visit to an optional parent, so a subclass overrides
 * only what it handles. newLowerBound and newUpperBound hand out type visitors, mapType finds an
 * extension visitor, and close ends the visit; with no parent they return null or do nothing.
 */
package app.collect;

/**
 * Visits a value parameter of a Kotlin function, constructor or property setter: its type, its
 * vararg element type and its extensions. Without a parent every visit does nothing and hands
 * out no nested visitor.
 */
public abstract class TypeContext {
    public final TypeContext parent;

    public TypeContext() {
        this(null);
    }

    public TypeContext(TypeContext parent) {
        this.parent = parent;
    }

    /** The parameter's type. */
    public DelegatingTypeVisitor newLowerBound(int flags) {
        return parent != null ? parent.newLowerBound(flags) : null;
    }

    /** The element type of a vararg parameter. */
    public DelegatingTypeVisitor newUpperBound(int flags) {
        return parent != null ? parent.newUpperBound(flags) : null;
    }

    /** The visitor of the extension of the type, or null. */
    public Visitable mapType(Context3 type) {
        return parent != null ? parent.mapType(type) : null;
    }

    public void close() {
        if (parent != null) {
            parent.close();
        }
    }
}
