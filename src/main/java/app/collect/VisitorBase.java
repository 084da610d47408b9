/*
 * An abstract receiver that a method tracer calls once for each use it finds, with one callback
 * per kind of use. Three further callbacks take work it cannot finish yet: a pending item tied to
 * a context, an entry kept on its own, and a final entry tied to a context.
 */
package app.collect;

import analysis.resolve.Context2;
import analysis.resolve.ElementInfo;
import analysis.resolve.TypeMember;

/**
 * What tracing a method reports: the uses it finds, by kind, and the work it leaves for later
 * (pending, keyed pending and final entries).
 */
public abstract class VisitorBase {
    /**
     * Pair callbacks also receive the context the use came from.
     */
    public abstract void visitPair(Context2 context, Context2 from);

    public abstract void visitStrict(Context2 context, Context2 from);

    public abstract void visitClass(Context2 context);

    public abstract void visitNative(Context2 context);

    public abstract void visitSync(Context2 context);

    public abstract void visitIf(Context2 context);

    public abstract void visitCatch(Context2 context);

    public abstract void visitImport(Context2 context);

    public abstract void visitThis(Context2 context);

    public abstract void visitStatic(Context2 context);

    public abstract void visitNew(Context2 context);

    public abstract void visitPrivate(Context2 context);

    public abstract void visitFinalPair(Context2 context, Context2 from);

    /**
     * The member callbacks report a TypeMember instead of a context.
     */
    public abstract void visitMemberA(TypeMember type);

    public abstract void visitMemberB(TypeMember type);

    public abstract void visitMemberC(TypeMember type);

    public abstract void visitMemberD(TypeMember type);

    /**
     * Element uses are reported with ElementInfo rather than a context.
     */
    public abstract void visitElement(ElementInfo type);

    public abstract void deferPending(Pending pending, Context2 context);

    /**
     * Takes no context, unlike deferPending and deferFinal.
     */
    public abstract void putPending(PendingEntry entry);

    public abstract void deferFinal(FinalEntry entry, Context2 context);
}
