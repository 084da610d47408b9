/*
 * Names the two throw behaviors a caller can choose between: INSTRUCTION_DOES_NOT_THROW or NONE.
 */
package app.collect;

public enum ThrowBehavior {
    INSTRUCTION_DOES_NOT_THROW,
    NONE
}
