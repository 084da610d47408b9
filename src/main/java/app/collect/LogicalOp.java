/*
 * Six constants naming the shift and bitwise operations, SHL through XOR.
 */
package app.collect;

/**
 * The shift and bitwise operations, in the order of their opcodes.
 */
public enum LogicalOp {
    SHL,
    SHR,
    USHR,
    AND,
    OR,
    XOR
}
