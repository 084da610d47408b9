/*
 * Callback that receives each instruction in turn and returns nothing.
 */
package app.collect;

/** Receives instructions one at a time. */
public interface EachVisitor {
    void visit(AbstractInstruction instruction);
}
