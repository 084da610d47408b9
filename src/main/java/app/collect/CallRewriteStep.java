package app.collect;

import java.util.HashMap;
import java.util.function.Consumer;

import analysis.resolve.ClassContext;
import analysis.resolve.Descriptor2;
import analysis.resolve.Frame;
import analysis.resolve.Key;
import analysis.resolve.Resolver;

import app.parser.SourcePackage;

/**
 * A named rewrite built from hook data: its parameter list, return spec and the rewrite context
 * they share.
 */
public final class CallRewriteStep implements Callback {
    public final String name;
    public final ParameterList parameters;
    public final ReturnSpec returnType;
    public final RewriteContext body;

    public CallRewriteStep(String name, ParameterList parameters, ReturnSpec returnType, RewriteContext body) {
        this.name = name;
        this.parameters = parameters;
        this.returnType = returnType;
        this.body = body;
    }

    /**
     * Sinks are indexed by owner name plus type descriptor, and elements by their derived key. A
     * later entry with the same key replaces an earlier one. The receiver is checked before
     * Rewriter.KEY is read for the name and return type.
     */
    public static CallRewriteStep create(Hooks hooks, Frame hints, ClassContext context, Consumer blockSource, ArgumentFactory factory) {
        HashMap sinkMap = new HashMap<>();
        for(var sink : hints.sinks()) {
            Descriptor2 descriptor2 = (Descriptor2) sink.value();
            sinkMap.put(new Spec(descriptor2.owner.toString(), descriptor2.type.descriptor()).key(), sink);
        }

        HashMap elementMap = new HashMap<>();
        for(var element : hints.elements()) {
            Key key = (Key) element.value();
            elementMap.put(KeyFactory.keyOf(key).key(), element);
        }

        RewriteContext context2 = new RewriteContext(context);

        NullChecks.checkReceiver(hooks, "<this>");
        return new CallRewriteStep(((NamedElement) hooks.get(Rewriter.KEY)).value(), ParameterList.of(hooks, elementMap, sinkMap, context.classInfo(), context.pool().symbols, blockSource, factory, context2), ReturnSpec.convert(((NamedElement) hooks.get(Rewriter.KEY)).type(), context.classInfo(), context.pool().symbols), context2);
    }

    /**
     * Uses |= rather than ||, so the return type is applied even when the parameters already
     * reported a change. Returns true on any change, or when the body is incomplete for a fresh
     * rewrite context.
     */
    public final boolean process(Hooks hooks, Frame hints, ClassContext context, SourcePackage pkg) {
        RewriteContext context2 = new RewriteContext(context);
        boolean result = this.parameters.apply((first, second) -> hooks.resolveType(first, second),
                (first, second, third, fourth) -> hooks.resolveCall(first, second, third, fourth),
                (first, second) -> hooks.resolveAccess(first, second), hints, context, pkg, context2);
        Rewriter rewriter = (Rewriter) hooks.get(Rewriter.KEY);
        result |= this.returnType.apply((first, second, third, fourth) -> rewriter.rewrite(first, second, third, fourth), context, pkg);
        rewriter.begin(this.name);
        rewriter.end();
        return result || !this.body.isComplete(context2, context);
    }

    /**
     * Parameters are visited before the return type.
     */
    @Override
    public final void accept(Resolver block) {
        this.parameters.accept(block);
        this.returnType.accept(block);
    }
}
