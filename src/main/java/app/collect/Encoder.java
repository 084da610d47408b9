/*
 * A sink for encoded debug information; each event is written as its opcode first, then each
 * operand in the order that event defines.
 */
package app.collect;

import analysis.resolve.ColumnRef;
import analysis.resolve.Tag;

/**
 * Receives the bytes of encoded debug information: an event's opcode, then its operands as
 * unsigned or signed LEB128 numbers or as string indexes.
 */
public interface Encoder {
    /**
     * Starts an event; its operands follow through the other write methods.
     */
    void writeOp(int opcode);

    /** A register or other index, unsigned. */
    void writeIndex(int index);

    /** A signed number. */
    void writeInt(int value);

    /** A name, as the index of its string plus one; 0 for no name. */
    void writeRef(ColumnRef name);

    /** A type, as the index of its type id plus one. */
    void writeType(Tag type);

    void writeByte(int value);
}
