/*
 * Kotlin Function1 callback that builds the given NodeBuilder partially, adds the result to its
 * owner's annotations, and returns Status.OK.
 */
package app.collect;

import kotlin.jvm.functions.Function1;

/** Adds an expression that is written to the effect of its owner as a constructor argument. */
public final class NotNullVisitor extends RenderableBase implements Function1 {
    public final ContractAnnotator owner;

    public NotNullVisitor(ContractAnnotator owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object expression) {
        // The cast means any argument other than a NodeBuilder throws ClassCastException.
        this.owner.getAnnotations().addConstructorArgument(((NodeBuilder) expression).buildPartial());
        return Status.OK;
    }
}
