/*
 * Visits one contract expression into its own NodeBuilder t and hands t to output at visitEnd, so
 * visitEnd must come last. Each and/or argument gets a fresh BoundStep with the same ExtensionSet,
 * and that step's output wraps this step. A child's finished builder therefore flows back to its
 * parent.
 */
package app.collect;

import kotlin.jvm.functions.Function1;

/**
 * Writes an expression of a contract effect into its message (NodeBuilder): flags, the value
 * parameter it names, the constant, the type of an instance check, and the arguments of a
 * conjunction (ItemVisitor) or disjunction (LambdaAdapter); at the end the builder goes to the
 * output.
 */
public final class BoundStep extends Step implements Outer, ItemOwner {
    public final ExtensionSet c;
    public final Function1 output;
    public final NodeBuilder t = NodeBuilder.newBuilder();

    public BoundStep(ExtensionSet c, Function1 output) {
        this.c = c;
        this.output = output;
    }

    @Override
    public NodeBuilder getTarget() {
        return t;
    }

    @Override
    public NodeBuilder getNodeBuilder() {
        return t;
    }

    @Override
    public void visit(int flags, Integer parameterIndex) {
        // Zero flags and a null index leave the builder's fields untouched rather than writing
        // defaults.
        if (flags != 0) {
            t.setCount(flags);
        }
        if (parameterIndex != null) {
            t.setOffset(parameterIndex);
        }
    }

    @Override
    public void visitConstantValue(Object value) {
        // Only the Boolean values map to TRUE or FALSE; any other constant, null included, becomes
        // Flag.NULL.
        t.setMode(Boolean.TRUE.equals(value) ? Flag.TRUE : Boolean.FALSE.equals(value) ? Flag.FALSE : Flag.NULL);
    }

    @Override
    public DelegatingTypeVisitor visitIsInstanceType(int flags) {
        return FlagSource.into(flags, c, t::setExtra);
    }

    @Override
    public Step visitAndArgument() {
        // The child's visitEnd passes its own builder to the ItemVisitor made over this step.
        return new BoundStep(c, new ItemVisitor(this));
    }

    @Override
    public Step visitOrArgument() {
        return new BoundStep(c, new LambdaAdapter(this));
    }

    @Override
    public void visitEnd() {
        output.invoke(t);
    }
}
