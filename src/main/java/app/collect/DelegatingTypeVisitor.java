/*
 * Subclasses override the visits they care about and inherit these defaults, which pass everything
 * else along a chain of visitors. Visits that return a visitor hand back the delegate's nested
 * one, so a walk continues down the same chain. visitName, visitTypeArgument, visitType and
 * visitSignature send their argument through RuntimeChecks before delegating, even when no
 * delegate is set.
 */
package app.collect;

/**
 * Base visitor that forwards each call to an optional delegate; without one,
 * visits do nothing and nested visitors are {@code null}.
 */
public abstract class DelegatingTypeVisitor {
    public final DelegatingTypeVisitor delegate;

    /**
     * The int argument is ignored, and the visitor gets no delegate.
     */
    public DelegatingTypeVisitor(int i) {
        this(null);
    }

    /**
     * @param delg the type visitor delegate, or {@code null} if there is no delegate
     */
    public DelegatingTypeVisitor(DelegatingTypeVisitor delg) {
        this.delegate = delg;
    }

    public DelegatingTypeVisitor() {
        // Goes through the int constructor, so this visitor also ends up with a null delegate.
        this(0);
    }

    public void visitName(String name) {
        RuntimeChecks.checkNotNullParameter(name, "name");
        if (delegate != null) {
            delegate.visitName(name);
        }
    }

    public DelegatingTypeVisitor visitTypeArgument(int i, Variance variance) {
        RuntimeChecks.checkNotNullParameter(variance, "variance");
        return delegate == null ? null : delegate.visitTypeArgument(i, variance);
    }

    /**
     * Unlike visitName and visitSignature, this method passes the inner name on without a check.
     */
    public DelegatingTypeVisitor visitInner(int i, String name) {
        return delegate == null ? null : delegate.visitInner(i, name);
    }

    public Handle visitType(Context3 type) {
        RuntimeChecks.checkNotNullParameter(type, "type");
        return delegate == null ? null : delegate.visitType(type);
    }

    public void visitEnd() {
        if (delegate != null) {
            delegate.visitEnd();
        }
    }

    public void visitSignature(String name) {
        RuntimeChecks.checkNotNullParameter(name, "name");
        if (delegate != null) {
            delegate.visitSignature(name);
        }
    }

    public void visitFlags(int flags) {
        if (delegate != null) {
            delegate.visitFlags(flags);
        }
    }

    public DelegatingTypeVisitor visitArray(int dimensions) {
        return delegate == null ? null : delegate.visitArray(dimensions);
    }

    public void visitNull() {
        if (delegate != null) {
            delegate.visitNull();
        }
    }

    public DelegatingTypeVisitor visitWildcard(int i) {
        return delegate == null ? null : delegate.visitWildcard(i);
    }
}
