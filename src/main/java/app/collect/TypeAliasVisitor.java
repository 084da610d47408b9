/*
 * Forwards every visit to an optional parent visitor, so a subclass overrides only the calls it
 * handles and passes the rest on through super. Without a parent each visit returns null, meaning
 * no nested visitor, and visitEnd does nothing.
 */
package app.collect;

/**
 * Visitor of a constructor's metadata: value parameters, version requirements and extensions.
 * Each call goes on to the parent visitor, if any.
 */
public abstract class TypeAliasVisitor {
    public final TypeAliasVisitor parent;

    public TypeAliasVisitor() {
        this(null);
    }

    public TypeAliasVisitor(TypeAliasVisitor parent) {
        this.parent = parent;
    }

    public TypeContext visitValueParameter(int flags, String name) {
        return parent != null ? parent.visitValueParameter(flags, name) : null;
    }

    public ExceptionEntry visitVersionRequirement() {
        return parent != null ? parent.visitVersionRequirement() : null;
    }

    /** The extension visitor of the given type, or null. */
    public Visitable findVisitor(Context3 type) {
        return parent != null ? parent.findVisitor(type) : null;
    }

    public void visitEnd() {
        if (parent != null) {
            parent.visitEnd();
        }
    }
}
