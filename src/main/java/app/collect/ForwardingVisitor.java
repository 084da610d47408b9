package app.collect;

import java.util.function.BiConsumer;

import analysis.resolve.Context2;
import analysis.resolve.ElementInfo;
import analysis.resolve.Frame;
import analysis.resolve.Tag;
import analysis.resolve.TypeMember;

/**
 * Passes each visit callback on to delegate; only visitOther goes to handler instead.
 */
public final class ForwardingVisitor extends AbstractVisitor {

    public final Types.Sink delegate;
    public final AbstractResolver context;
    public final BiConsumer handler;

    public ForwardingVisitor(Types.Sink delegate,
            AbstractResolver context,
            BiConsumer handler)
    {
        this.delegate = delegate;
        this.context = context;
        this.handler = handler;
    }

    @Override
    public final void visitBlock(Context2 target) {
        // The target must not resolve in context; this is checked only with assertions enabled.
        assert !context.resolves(target);
        delegate.onContext(target);
    }

    @Override
    public final void visitItem(ElementInfo item, TypeMember mode) {
        // The node is reported before its member, in that order.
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
    public final void visitNode(ElementInfo info, Frame state) {
        delegate.onNode(info, state);
    }

    @Override
    public final void visitEnd(Context2 target) {
        delegate.onContext(target);
    }

    @Override
    public final void visit(TypeMember mode) {
        delegate.onMember(mode);
    }

    @Override
    public final void visitBlock2(Context2 target) {
        delegate.onContext(target);
    }

    @Override
    public final void visitOther(ElementInfo item, Tag args, Details details) {
        // Only item and args reach handler; details is not passed on.
        handler.accept(item, args);
    }

}
