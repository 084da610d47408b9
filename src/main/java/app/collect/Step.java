/*
 * Visits one contract-effect expression: visit and the constant and instance-check calls describe
 * it, visitAndArgument and visitOrArgument give visitors for its operands, and visitEnd, which
 * does nothing by default, closes it.
 */
package app.collect;

/**
 * Visitor of an expression of a contract effect: a reference to a value parameter, a constant, an
 * instance check, or the conjunction or disjunction of other expressions.
 */
public abstract class Step {
    /** The expression's flags and the index of the value parameter it names (0 the receiver), or null. */
    public abstract void visit(int flags, Integer parameterIndex);

    /** A constant: true, false or null. */
    public abstract void visitConstantValue(Object value);

    /** The type that an instance check tests against, or null to skip it. */
    public abstract DelegatingTypeVisitor visitIsInstanceType(int flags);

    public abstract Step visitAndArgument();

    public abstract Step visitOrArgument();

    public void visitEnd() {
    }
}
