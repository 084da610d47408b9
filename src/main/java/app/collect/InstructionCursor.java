/*
 * Hands out a block's instructions, one per call to next().
 */
package app.collect;

/** Gives a block's instructions one after another. */
public interface InstructionCursor {
    AbstractInstruction next();
}
