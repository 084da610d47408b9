/*
 * Callback with one method per instruction kind, visitDefault for all other kinds, and isDone for
 * asking whether the visitor has finished.
 */
package app.collect;

/**
 * Visits an instruction by its kind.
 */
public interface Dispatcher2 {
    void visit(ArgSlot load);

    void visitLogicalBinop(CfLogicalBinop operation);

    void visitDefault();

    boolean isDone();

    void visitJump(JumpInstruction2 field);

    void dispatch(IntPair iinc);

    void visitNegation(NegateOperation negation);

    void dispatch(TypeSortValue load);

    void dispatch(ScanNode position);
}
