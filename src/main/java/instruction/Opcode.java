/*
 * Wraps an immutable level number. Equality is by identity, so compare getValue results.
 */
package instruction;

/**
 * A level given by its number, e.g. 20000 info, 30000 warning, 40000 error.
 */
public final class Opcode {
    public final int value;

    public Opcode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
