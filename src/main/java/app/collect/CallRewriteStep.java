/*
 * Builds a rewrite step from a hook set and a frame, and later replays it into the hooks. create
 * indexes the frame's links and elements by full name, hands them to ClassHeader, and converts the
 * scope's delegated properties into a ReturnSpec. process sends parameters and the return spec
 * into the PackageKind.TYPE rewriter, sets its module name and calls finish last. accept passes a
 * Resolver to the parameters first, then to the return spec.
 */
package app.collect;

import java.util.HashMap;
import java.util.function.Consumer;

import analysis.resolve.ClassContext;
import analysis.resolve.Descriptor2;
import analysis.resolve.Frame;
import analysis.resolve.Key;
import analysis.resolve.Resolver;

import app.parser.Config;

public final class CallRewriteStep implements Callback {
    public final String name;
    public final ClassHeader parameters;
    public final ReturnSpec returnType;
    public final RewriteContext body;

    public CallRewriteStep(String name, ClassHeader parameters, ReturnSpec returnType, RewriteContext body) {
        this.name = name;
        this.parameters = parameters;
        this.returnType = returnType;
        this.body = body;
    }

    /**
     * Keys in sinkMap are the full name of a Spec made from each link's name and descriptor
     * string. Keys in elementMap come from Builders.fromKey. When two entries produce the same
     * full name, the later one replaces the earlier.
     */
    public static CallRewriteStep create(Hooks hooks, Frame hints, ClassContext context, Consumer blockSource, NameMapper factory) {
        HashMap sinkMap = new HashMap<>();
        for(var sink : hints.links()) {
            Descriptor2 descriptor2 = sink.getValue();
            sinkMap.put(new Spec(descriptor2.name.toString(), descriptor2.type.toDescriptorString()).getFullName(), sink);
        }

        HashMap elementMap = new HashMap<>();
        for(var element : hints.elements()) {
            Key key = element.value();
            elementMap.put(Builders.fromKey(key).getFullName(), element);
        }

        // One RewriteContext is shared: ClassHeader.create receives it and the step keeps it as
        // body.
        RewriteContext context2 = new RewriteContext(context);

        // The receiver check runs before hooks is read for the scope's module name and delegated
        // properties.
        NullChecks.checkReceiver(hooks, "<this>");
        return new CallRewriteStep(((ScopeImpl) hooks.get(PackageKind.TYPE)).moduleName, ClassHeader.create(hooks, elementMap, sinkMap, context.getDescriptor(), context.options().logger, blockSource, factory, context2), ReturnSpec.convert(((ScopeImpl) hooks.get(PackageKind.TYPE)).localDelegatedProperties, context.getDescriptor(), context.options().logger), context2);
    }

    /**
     * A fresh RewriteContext is made on every call, and emit fills it.
     */
    public final boolean process(Hooks hooks, Frame hints, ClassContext context, Config pkg) {
        RewriteContext context2 = new RewriteContext(context);
        boolean result = this.parameters.emit((first, second) -> hooks.visitAnnotation(first, second),
                (first, second, third, fourth) -> hooks.visitInnerClass(first, second, third, fourth),
                (first, second) -> hooks.visitException(first, second), hints, context, pkg, context2);
        PackageKind rewriter = hooks.get(PackageKind.TYPE);
        // The compound |= does not short-circuit, so apply runs even when emit has already
        // returned true.
        result |= this.returnType.apply((first, second, third, fourth) -> rewriter.addFunction(first, second, third, fourth), context, pkg);
        // The module name is set after the functions are added, and finish is called last.
        rewriter.setModuleName(this.name);
        rewriter.finish();
        // Because || short-circuits, isComplete is only consulted when neither emit nor apply
        // reported true.
        return result || !this.body.isComplete(context2, context);
    }

    @Override
    public final void accept(Resolver block) {
        this.parameters.accept(block);
        this.returnType.accept(block);
    }
}
