/*
 * Defines a default traversal over the parts of a generic signature, made only of default methods,
 * so an implementer overrides just the hooks it needs. Each kind of part runs through a chain of
 * three delegating defaults. The last step does the work: it dispatches into the part's accept, or
 * maps a list through Lists.mapAll with the original list as the third argument. Overriding an
 * earlier name in a chain cuts off the later defaults for that part.
 */
package analysis.resolve;

import java.util.List;

import app.collect.Lists;

/**
 * A visitor that rewrites a generic signature tree part by part. Each part answers to several
 * names, which the visitors of this package use: the tree calls the first, which leads to the
 * next, and the last one visits the part's own parts and rebuilds it when one changed. A visitor
 * overrides one name of each part; a null result drops the part.
 */
public interface Rewriter2 {

    // A type named in the signature.

    default Tag rewriteTag(Tag type) {
        // For a named type the chain runs rewriteTag, then mapTarget, then applyCallback; by
        // default the type comes back unchanged.
        return mapTarget(type);
    }

    default Tag mapTarget(Tag type) {
        return applyCallback(type);
    }

    default Tag applyCallback(Tag type) {
        // Identity default; overriding this alone changes every type that the traversal reaches
        // through rewriteTag.
        return type;
    }

    // A reference type.

    default Builder.ResolvedPathList rewriteResult(Builder.ResolvedPathList type) {
        return refinePath(type);
    }

    default Builder.ResolvedPathList refinePath(Builder.ResolvedPathList type) {
        return visitInstanceOf(type);
    }

    default Builder.ResolvedPathList visitInstanceOf(Builder.ResolvedPathList type) {
        // A chained type goes to its head's accept, an inner type to its inner part's accept, and
        // any other type is returned as is. The chained test comes first, so a type that is both
        // chained and inner goes through its head.
        return type.isChained() ? type.head().accept(this) : type.isInner() ? type.inner().accept(this) : type;
    }

    /** The reference type as the visitor rewrites it. */
    default Builder.ResolvedPathList filter(Builder.ResolvedPathList type) {
        // Enters the same chain as rewriteResult.
        return rewriteResult(type);
    }

    // A type: primitive or reference.

    default Builder.Item resolveRaw(Builder.Item type) {
        return refineStep(type);
    }

    default Builder.Item refineStep(Builder.Item type) {
        return visitAbstract(type);
    }

    default Builder.Item visitAbstract(Builder.Item type) {
        // A ValueBuilder item is returned untouched. Any other item is replaced by the rewrite of
        // its resolved reference type, so the original item object is not returned.
        return type instanceof ValueBuilder ? type : rewriteResult(type.resolved());
    }

    // The parameter types of a method.

    default List resolveItems(List types) {
        return refineSteps(types);
    }

    default List refineSteps(List types) {
        return visitAbstractList(types);
    }

    default List visitAbstractList(List types) {
        // Each element goes through resolveRaw. The unchecked cast treats every element as an
        // item, and the original list is passed to mapAll as well.
        return Lists.mapAll((List<Builder.Item>) types, this::resolveRaw, types);
    }

    // The types a method throws.

    default List resolveRawItems(List types) {
        return refineStepItems(types);
    }

    default List refineStepItems(List types) {
        return visitAbstractAll(types);
    }

    default List visitAbstractAll(List types) {
        // The mapping is the same as for parameters but sits in a separate chain, so thrown types
        // can be rewritten apart from parameter types.
        return Lists.mapAll((List<Builder.Item>) types, this::resolveRaw, types);
    }

    // The interface bounds of a type parameter.

    default List resolveResults(List bounds) {
        return refineList(bounds);
    }

    default List refineList(List bounds) {
        return rewriteInstances(bounds);
    }

    default List rewriteInstances(List bounds) {
        // Bounds are reference types, so each one runs through rewriteResult rather than
        // resolveRaw.
        return Lists.mapAll((List<Builder.ResolvedPathList>) bounds, this::rewriteResult, bounds);
    }

    // The return type of a method.

    default Builder.Step rewriteStep(Builder.Step result) {
        return refineHit(result);
    }

    default Builder.Step refineHit(Builder.Step result) {
        return visitSwitch(result);
    }

    default Builder.Step visitSwitch(Builder.Step result) {
        // A step that reports done is returned without touching its item.
        if (result.isDone()) {
            return result;
        }
        Builder.Item type = resolveRaw(result.item());
        // There are three outcomes: a null item turns the result into Builder.Step.EMPTY, the same
        // item keeps the original step object, and a new item is wrapped in a new step.
        return type == null ? Builder.Step.EMPTY : type == result.item() ? result : new Builder.Step(type);
    }

    // The class type enclosing an inner class type.

    default Builder.ResolverState merge(Builder.ResolverState enclosing, Builder.ResolverState enclosed) {
        return visitFinalPair(enclosing, enclosed);
    }

    default Builder.ResolverState visitFinalPair(Builder.ResolverState enclosing, Builder.ResolverState enclosed) {
        // Only the enclosing state is visited; this default receives the enclosed one but does not
        // use it.
        return enclosing.accept(this);
    }

    // The type arguments of a class type, given the type before and after rewriting.

    default List rewriteAllowed(Tag type, Tag rewritten, List arguments) {
        return restrict(type, rewritten, arguments);
    }

    default List restrict(Tag type, Tag rewritten, List arguments) {
        return visitInstanceList(type, rewritten, arguments);
    }

    default List visitInstanceList(Tag type, Tag rewritten, List arguments) {
        // Overrides can see both the type before and after rewriting; this default ignores them
        // and rewrites each argument through rewriteResult.
        return Lists.mapAll((List<Builder.ResolvedPathList>) arguments, this::rewriteResult, arguments);
    }

    // The superclass of a class.

    default Builder.ResolverState rewriteState(Builder.ResolverState superClass) {
        return refineTop(superClass);
    }

    default Builder.ResolverState refineTop(Builder.ResolverState superClass) {
        return visitFinalTop(superClass);
    }

    default Builder.ResolverState visitFinalTop(Builder.ResolverState superClass) {
        // The superclass state visits itself with this rewriter.
        return superClass.accept(this);
    }

    // The interfaces of a class.

    default List rewriteStates(List interfaces) {
        return refineStates(interfaces);
    }

    default List refineStates(List interfaces) {
        return visitFinalList(interfaces);
    }

    default List visitFinalList(List interfaces) {
        // Each interface state is visited through its own accept, with this rewriter.
        return Lists.mapAll((List<Builder.ResolverState>) interfaces, type -> type.accept(this), interfaces);
    }

    // The type parameters of a class or method.

    default List rewritePaths(List typeParameters) {
        return refineEntries(typeParameters);
    }

    default List refineEntries(List typeParameters) {
        return data(typeParameters);
    }

    default List data(List typeParameters) {
        // Each type parameter path is visited through its accept, with this rewriter.
        return Lists.mapAll((List<Builder.Path>) typeParameters, parameter -> parameter.accept(this), typeParameters);
    }
}
