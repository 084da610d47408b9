/*
 * Declares the callbacks through which tracing reports what it finds to a class graph. Most calls
 * report one kind of use for a Context2. Others carry a TypeMember or an ElementInfo. visitEdge,
 * visitData and visitStrictfp relate two contexts. addPending, visitNode and putNode deal with
 * queued items, visited nodes and keyed values.
 */
package app.collect;

import analysis.resolve.Context2;
import analysis.resolve.ElementInfo;
import analysis.resolve.TypeMember;

/**
 * What tracing reports to a class graph (ClassGraphWriter): the uses it finds, by kind, the nodes
 * it visits, keyed values and pending items.
 */
public abstract class ClassGraphVisitor {
    /**
     * Queues an item that the graph has still to handle.
     */
    public abstract void addPending(PendingItem item);

    public abstract void visitNode(VisitedNode node, Context2 context);

    /**
     * Stores a value under a node key, while visitNode reports a node visited along with its
     * context.
     */
    public abstract void putNode(NodeKey key, Context2 value);

    public abstract void visitThis(Context2 context);

    public abstract void visitImport(Context2 context);

    public abstract void visitStatic(Context2 context);

    public abstract void visitElement(ElementInfo element);

    public abstract void visitMemberFor(TypeMember member);

    public abstract void visitNative(Context2 context);

    public abstract void visitCatch(Context2 context);

    public abstract void visitNew(Context2 context);

    /**
     * Reports a relation between two contexts, first to second.
     */
    public abstract void visitEdge(Context2 first, Context2 second);

    public abstract void visitIf(Context2 context);

    public abstract void visitFun(TypeMember member);

    /**
     * Gives a target together with the next candidate for it.
     */
    public abstract void visitData(Context2 target, Context2 nextCandidate);

    public abstract void visitInstanceof(TypeMember member);

    public abstract void visitSynchronized(Context2 context);

    public abstract void visitStrictfp(Context2 first, Context2 second);

    public abstract void visitPublic(TypeMember member);

    public abstract void visitPrivate(Context2 context);

    public abstract void visitClassBody(Context2 context);
}
