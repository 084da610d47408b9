/*
 * Records a method body into an ASM MethodNode while noting its max stack and locals, and runs a
 * check hook once the body ends. Visits pass through the DelegatingVisitor chain into a
 * MethodWriterAdapter that writes into the node. acceptDelegate later replays that node into
 * another visitor through VisitorBridge.
 */
package app.collect;

import org.objectweb.asm.tree.MethodNode;

/**
 * A method's body as it is visited: every call is kept in an ASM method node (through
 * MethodWriterAdapter), and the maximum stack and locals in maxStack and maxLocals. Once the body
 * is complete (visitEnd), analyze checks it; acceptDelegate replays it to another visitor.
 */
public class MethodBody extends DelegatingVisitor {
    /**
     * Filled only through the adapter made in the constructor, so replaying it before visitEnd
     * gives an incomplete body.
     */
    public final MethodNode node;
    public int maxStack;
    public int maxLocals;

    public MethodBody(int api, int access, String name, String descriptor, String signature) {
        this(api, new MethodNode(api, access, name, descriptor, signature, null));
    }

    protected MethodBody(int api, MethodNode node) {
        super(api, new MethodWriterAdapter(node));
        this.node = node;
    }

    @Override
    public void visitMaxs(int maxStack, int maxLocals) {
        this.maxStack = maxStack;
        this.maxLocals = maxLocals;
        // The values are stored before the call is forwarded, so they are kept even if a later
        // visitor throws.
        super.visitMaxs(maxStack, maxLocals);
    }

    @Override
    public void visitEnd() {
        // The node must receive visitEnd first, so that analyze in a subclass sees the finished
        // body.
        super.visitEnd();
        analyze();
    }

    /** Checks the complete body; a body that is only kept has nothing to check. */
    public void analyze() {
    }

    /** Replays the kept body, from its parameters to visitEnd, to the visitor. */
    public void acceptDelegate(DelegatingVisitor visitor) {
        node.accept(new VisitorBridge(visitor));
    }
}
