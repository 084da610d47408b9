/*
 * Lets the IR builder walk one method's code in a fixed order of calls: indexInstructions first,
 * enterScope to define the arguments, then enterBlock and emitInstruction for each instruction,
 * noopCall for each edge between blocks, and noopEnd after the last block. clear drops what
 * indexInstructions collected. Instructions are named two ways, by index in sequence and by offset
 * in the code. The payload, debug-position and block-start lookups take offsets, while the
 * building calls take indexes. The "being built" queries answer for whatever instruction
 * enterBlock is currently on.
 */
package app.collect;

/**
 * A method's code as the IR builder (CodeEmitter2) reads it: instructions by index, the block
 * structure that each instruction gives, the catch handlers and debug positions in force, and
 * the payloads of switches and array data.
 */
public interface CodeFlow {
    /** Prepares the lookups by offset and collects the payloads; runs before anything else. */
    void indexInstructions();

    /** Drops what indexInstructions collected. */
    void clear();

    /** Defines the arguments, before the first block is built. */
    void enterScope(CodeEmitter2 emitter);

    /** Called after the last block is built. */
    void noopEnd(CodeEmitter2 emitter);

    /** Builds the instruction at the index; first is true for a block's first instruction. */
    void enterBlock(CodeEmitter2 emitter, int index, boolean first);

    /**
     * Reports the successors of the instruction at the index to the emitter and gives the index
     * of the block's last instruction when the instruction ends its block, else -1.
     */
    int emitInstruction(int index, CodeEmitter2 emitter);

    /** Called for each edge from one block to another while they are built. */
    void noopCall(CodeEmitter2 emitter, int from, int to, boolean exceptional);

    /** Builds the switch on the register whose payload lies at the offset. */
    void emitJump(int register, int fallthrough, int payload, CodeEmitter2 emitter);

    /** Builds the fill of the array in the register from the payload at the offset. */
    void emitTry(int register, int payload, CodeEmitter2 emitter);

    /** The register that the move-exception at the index writes, or -1 for another instruction. */
    int targetOf(int index);

    int size();

    /**
     * Turns an instruction index into its offset in the code, the form that typeAt and nullLabel
     * take. The lookup is only ready once indexInstructions has run.
     */
    int offsetOf(int index);

    /**
     * The reverse of offsetOf: turns an offset back into the index that enterBlock,
     * emitInstruction and targetOf accept.
     */
    int indexOf(int offset);

    /** Whether the register exists. */
    boolean inRange(int register);

    /** The debug position of the instruction at the offset. */
    ChainNode typeAt(int offset);

    /** The debug position of the instruction being built. */
    ChainNode currentTypeOf();

    /** The catch handlers of the instruction being built, or null outside every try range. */
    PairLists currentBlockOf(CodeEmitter2 emitter);

    /** The local variable in the register when the instruction at the index starts, or null. */
    Mark markAt(int register);

    /** The local variable in the register after the instruction being built, or null. */
    Mark endMarkAt(int register);

    /** The local variable in the register at the start of the block at the offset, or null. */
    Mark nullLabel(int register, int offset);

    /** Whether the instruction being built may throw (true while the arguments are defined). */
    boolean isDirty();

    /** Whether the local variable is in scope at the instruction being built. */
    boolean isLive(Mark local);
}
