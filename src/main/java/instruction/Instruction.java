/*
 * Exposes its level as an Opcode value object.
 */
package instruction;

/**
 * An event carrying the level it was raised at.
 */
public interface Instruction {
    Opcode getOpcode();
}
