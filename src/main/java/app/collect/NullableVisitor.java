/*
 * Kotlin Function1 callback that builds the given NodeBuilder partially, sets the result as its
 * owner's conclusion, and returns Status.OK.
 */
package app.collect;

import kotlin.jvm.functions.Function1;

/** Adds an expression that is written to the effect of its owner as the conclusion. */
public final class NullableVisitor extends RenderableBase implements Function1 {
    public final ContractAnnotator owner;

    public NullableVisitor(ContractAnnotator owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object expression) {
        // A non-NodeBuilder argument fails the cast before the owner is touched.
        this.owner.getAnnotations().setConclusion(((NodeBuilder) expression).buildPartial());
        return Status.OK;
    }
}
