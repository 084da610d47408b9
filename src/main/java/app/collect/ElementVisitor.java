package app.collect;

import kotlin.jvm.internal.Intrinsics;

/**
 * Each non-abstract visit forwards to the parent visitor given at construction. With no parent,
 * the returning visits yield null and the void ones do nothing, so a subclass overrides only the
 * calls it handles.
 */
public abstract class ElementVisitor {
    public final ElementVisitor parent;

    public ElementVisitor() {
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

    /**
     * An override that does not call super stops the end signal from reaching the parent.
     */
    public void visitEnd() {
        ElementVisitor elementVisitor = this.parent;
        if (elementVisitor != null) {
            elementVisitor.visitEnd();
        }
    }
}
