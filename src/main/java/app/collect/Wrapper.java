/*
 * Records a whole method into a MethodNode made with the wrapped visitor's API level and a null
 * signature, then passes it on when visiting ends.
 */
package app.collect;

/** Keeps a visited method whole and hands it, once complete (visitEnd), to the visitor it wraps. */
public final class Wrapper extends MethodBody {
    public final DelegatingVisitor wrapped;

    public Wrapper(DelegatingVisitor wrapped, int access, String name, String descriptor, String[] exceptions) {
        super(wrapped.api, new org.objectweb.asm.tree.MethodNode(wrapped.api, access, name, descriptor, null, exceptions));
        this.wrapped = wrapped;
    }

    @Override
    public void visitEnd() {
        super.visitEnd();
        // Comes after super.visitEnd, so the method has ended before wrapped sees it.
        acceptDelegate(wrapped);
    }
}
