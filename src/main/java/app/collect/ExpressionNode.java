/*
 * Records one contract-effect expression as its visit callbacks arrive, then replays it onto
 * another visitor. The callbacks store the flags and parameter index, an optional constant, an
 * instance-type node, and child expression nodes for the and and or arguments. accept calls the
 * same callbacks on the target in a fixed order: visit, constant, instance type, and-arguments,
 * or-arguments, then visitEnd. Child nodes are ExpressionNodes themselves, so a replay recurses
 * through the whole tree.
 */
package app.collect;

import java.util.ArrayList;
import java.util.List;

/** An expression of a contract effect in the metadata model. */
public final class ExpressionNode extends Step {
    public int flags;
    public Integer parameterIndex;
    /**
     * Kept apart from constant so that a null constant value is still replayed; the constant is
     * sent only when visitConstantValue was called.
     */
    public boolean hasConstant;
    public Object constant;
    public TypeNode instanceType;
    public final List<ExpressionNode> andArguments = new ArrayList<>(0);
    public final List<ExpressionNode> orArguments = new ArrayList<>(0);

    @Override
    public void visit(int flags, Integer parameterIndex) {
        this.flags = flags;
        this.parameterIndex = parameterIndex;
    }

    @Override
    public void visitConstantValue(Object value) {
        hasConstant = true;
        constant = value;
    }

    @Override
    public DelegatingTypeVisitor visitIsInstanceType(int flags) {
        // Only the last instance type is kept; a second call replaces the first node.
        return instanceType = new TypeNode(flags);
    }

    @Override
    public Step visitAndArgument() {
        // Each call makes a fresh child node, hands it and the list to Collect.add, and returns
        // what that call returns.
        return Collect.add(new ExpressionNode(), andArguments);
    }

    @Override
    public Step visitOrArgument() {
        return Collect.add(new ExpressionNode(), orArguments);
    }

    /** Replays onto the visitor unless it is null. */
    public void accept(Step visitor) {
        if (visitor == null) {
            return;
        }
        visitor.visit(flags, parameterIndex);
        if (hasConstant) {
            visitor.visitConstantValue(constant);
        }
        if (instanceType != null) {
            // The stored type node replays onto whatever visitor the target returns for the same
            // flags.
            instanceType.setSignature(visitor.visitIsInstanceType(instanceType.flags));
        }
        // Each child asks the target for a new argument visitor and replays onto it; a null answer
        // makes that child's accept return at once.
        andArguments.forEach(argument -> argument.accept(visitor.visitAndArgument()));
        orArguments.forEach(argument -> argument.accept(visitor.visitOrArgument()));
        // Sent last, after every nested argument has been replayed.
        visitor.visitEnd();
    }
}
