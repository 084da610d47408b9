/*
 * Lists the operand forms that assembler instruction text is read in, UNKNOWN among them.
 */
package opcode;

/**
 * The operands that an instruction takes in assembler text.
 */
public enum OperandKind {
    NO_ARGS,
    VAR,
    FIELD,
    JUMP,
    LDC,
    SWITCH,
    INT,
    IINC,
    METHOD,
    INVOKE_DYNAMIC,
    TYPE,
    NEW_ARRAY,
    NEW_MULTI_ARRAY,
    UNKNOWN
}
