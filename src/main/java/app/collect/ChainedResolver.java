/*
 * Forms a chain of resolvers in which each lookup, declaration and flush is passed to the parent.
 * When there is no parent, lookups return null and flush does nothing. Subclasses override the
 * methods they can answer and rely on these defaults for the rest, so a request climbs the chain
 * until some link handles it. findByKind builds on findTypeRef and keeps its answer only if it is
 * a TreeVisitor.
 */
package app.collect;

import kotlin.jvm.internal.Intrinsics;

public abstract class ChainedResolver {
    public final ChainedResolver parent;

    public ChainedResolver(ChainedResolver parent) {
        this.parent = parent;
    }

    public ChainedResolver() {
        // The no-argument constructor goes through the int overload, which passes null, so the
        // resolver is the root of its chain.
        this(0);
    }

    public TypeContext findNamedSlot(int index, String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        return this.parent != null ? this.parent.findNamedSlot(index, name) : null;
    }

    public DelegatingTypeVisitor findSlot(int index) {
        return this.parent != null ? this.parent.findSlot(index) : null;
    }

    public Visitable findTypeRef(Context3 type) {
        Intrinsics.checkNotNullParameter(type, "type");
        return this.parent != null ? this.parent.findTypeRef(type) : null;
    }

    public void flush() {
        if (this.parent != null) {
            this.parent.flush();
        }

    }

    public DelegatingTypeVisitor lookupSlot(int index) {
        return this.parent != null ? this.parent.lookupSlot(index) : null;
    }

    public Scope3 declareTypeParameter(int index, String name, int position, Variance variance) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(variance, "variance");
        return this.parent != null ? this.parent.declareTypeParameter(index, name, position, variance) : null;
    }

    public ExceptionEntry getScope() {
        return this.parent != null ? this.parent.getScope() : null;
    }

    public ChainedResolver(int ignored) {
        this(null);
    }

    /** The extension visitor of the given type when it is a TreeVisitor, else null. */
    public TreeVisitor findByKind(Context3 type) {
        Visitable found = findTypeRef(type);
        return found instanceof TreeVisitor ? (TreeVisitor) found : null;
    }
}
