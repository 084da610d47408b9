/*
 * Visitor base in which every non-abstract visit method forwards its arguments to the parent
 * visitor when one was given and otherwise does nothing, returning null for methods with a result.
 * Subclasses must supply visitConstant and override only the callbacks they handle; the rest fall
 * through the chain of parents until one answers, so nested visitors act as one. The parent is
 * fixed at construction.
 */
package app.collect;

import kotlin.jvm.internal.Intrinsics;

public abstract class ElementVisitor {
    public final ElementVisitor parent;

    public ElementVisitor() {
        this(null);
    }

    /**
     * The int argument is not read; this builds a root visitor with no parent, like the
     * no-argument constructor.
     */
    public ElementVisitor(int ignored) {
        this(null);
    }

    public ElementVisitor(ElementVisitor elementVisitor) {
        this.parent = elementVisitor;
    }

    public abstract TreeVisitor visitConstant(Context3 type);

    public DelegatingTypeVisitor visitTypeArgument(int i) {
        ElementVisitor elementVisitor = this.parent;
        if (elementVisitor != null) {
            return elementVisitor.visitTypeArgument(i);
        }
        return null;
    }

    public DelegatingTypeVisitor visitTypeParameter(int i) {
        ElementVisitor elementVisitor = this.parent;
        if (elementVisitor != null) {
            return elementVisitor.visitTypeParameter(i);
        }
        return null;
    }

    /**
     * A null name or variance is rejected before delegating, so the check fires even on a root
     * visitor with no parent.
     */
    public Scope3 visitTypeBound(int i, String str, int i2, Variance variance) {
        Intrinsics.checkNotNullParameter(str, "name");
        Intrinsics.checkNotNullParameter(variance, "variance");
        ElementVisitor elementVisitor = this.parent;
        if (elementVisitor != null) {
            return elementVisitor.visitTypeBound(i, str, i2, variance);
        }
        return null;
    }

    public void visitAnnotation(AnnotationModel annotation) {
        // A null annotation is rejected before delegating, whatever the parent.
        Intrinsics.checkNotNullParameter(annotation, "annotation");
        ElementVisitor elementVisitor = this.parent;
        if (elementVisitor != null) {
            elementVisitor.visitAnnotation(annotation);
        }
    }

    public ExceptionEntry visitSupertype() {
        ElementVisitor elementVisitor = this.parent;
        if (elementVisitor != null) {
            return elementVisitor.visitSupertype();
        }
        return null;
    }

    public void visitEnd() {
        ElementVisitor elementVisitor = this.parent;
        if (elementVisitor != null) {
            elementVisitor.visitEnd();
        }
    }

    /** A function's type parameter. */
    public Scope3 visitField(int flags, String name, int id, Variance variance) {
        // Same signature as visitTypeBound, but no null check is made on name or variance; the
        // call is forwarded as given.
        return parent != null ? parent.visitField(flags, name, id, variance) : null;
    }

    /** A function's receiver type. */
    public DelegatingTypeVisitor visitFieldType(int flags) {
        return parent != null ? parent.visitFieldType(flags) : null;
    }

    /** A function's value parameter. */
    public TypeContext visitMethod(int flags, String name) {
        return parent != null ? parent.visitMethod(flags, name) : null;
    }

    /** A function's return type. */
    public DelegatingTypeVisitor visitReturnType(int flags) {
        return parent != null ? parent.visitReturnType(flags) : null;
    }

    /** A function's version requirement. */
    public ExceptionEntry visitException() {
        return parent != null ? parent.visitException() : null;
    }

    /** A function's contract. */
    public SignatureWriter visitSignature() {
        return parent != null ? parent.visitSignature() : null;
    }
}
