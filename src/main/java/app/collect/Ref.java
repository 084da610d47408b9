/*
 * Pairs a local's name, a ColumnRef, with the register that holds it; both are fixed at
 * construction.
 */
package app.collect;

import analysis.resolve.ColumnRef;

/** A named local in a register, as a move into a debug local writes it. */
public final class Ref {
    public final ColumnRef name;
    public final int register;

    public Ref(ColumnRef name, int register) {
        this.name = name;
        this.register = register;
    }
}
