/*
 * Forwards each visitor callback to the single `delegate` node, except `visitOther`, which goes to
 * `handler`. Context callbacks (`visitBlock`, `visitEnd`, `visitBlock2`) become `onContext`,
 * member callbacks become `onMember`, and node callbacks become `onNode`. The class itself keeps
 * no state between calls.
 */
package app.collect;

import java.util.function.BiConsumer;

import analysis.resolve.Context2;
import analysis.resolve.ElementInfo;
import analysis.resolve.Frame;
import analysis.resolve.Tag;
import analysis.resolve.TypeMember;
import graph.Node;

public final class ForwardingVisitor<T, V extends ValueLookup<T>> extends AbstractVisitor {

    public final Node delegate;
    public final ValueProperty context;
    public final BiConsumer handler;

    public ForwardingVisitor(Node delegate,
            ValueProperty context,
            BiConsumer handler)
    {
        this.delegate = delegate;
        this.context = context;
        this.handler = handler;
    }

    @Override
    public final void visitBlock(ValueContext target) {
        // `visitBlock` is the only entry point with a precondition: the target must not be one
        // that `context` resolves.
        assert !context.resolves(target);
        delegate.onContext(target);
    }

    @Override
    public final void visitItem(ElementInfo item, TypeMember mode) {
        // The item reaches `onNode` before its mode reaches `onMember`, so the delegate sees the
        // element first.
        delegate.onNode(item, mode);
        delegate.onMember(mode);
    }

    @Override
    public final void visitEnter(TypeMember mode) {
        delegate.onMember(mode);
    }

    @Override
    public final void visitExit(TypeMember mode) {
        delegate.onMember(mode);
    }

    @Override
    public final void visitNode(ElementInfo info, ValueFrame state) {
        delegate.onNode(info, state);
    }

    @Override
    public final void visitEnd(ValueContext target) {
        delegate.onContext(target);
    }

    @Override
    public final void visit(TypeMember mode) {
        delegate.onMember(mode);
    }

    @Override
    public final void visitBlock2(ValueContext target) {
        delegate.onContext(target);
    }

    @Override
    public final void visitOther(ElementInfo item, Tag args, Details details) {
        // `details` is dropped; the handler receives only the item and its tag.
        handler.accept(item, args);
    }

}
