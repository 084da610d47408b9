/*
 * Holds the register bounds and the debug code that a method's debug information needs.
 */
package analysis.resolve;

/**
 * A method's register code as far as debug information needs it: the registers from startLocal
 * to endLocal, of which the arguments take the last ones, and the debug information.
 */
public final class MethodInfo {
    public final int startLocal;
    public final int endLocal;
    public final BodyReader code;

    /** The arguments take the last incoming registers of the registers. */
    public MethodInfo(int registers, int incomingRegisters, BodyReader code) {
        // startLocal holds the count of incoming registers and endLocal the total count. With 5
        // registers and 2 incoming, startLocal is 2 and endLocal is 5.
        this.startLocal = incomingRegisters;
        this.endLocal = registers;
        this.code = code;
    }

    public BodyReader code() {
        return code;
    }
}
