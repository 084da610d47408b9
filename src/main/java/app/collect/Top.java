/*
 * Singleton lattice element whose meet simply returns the other operand; it prints as TOP.
 */
package app.collect;

// Top: neutral element for intersection (greatest element)
public final class Top extends Lattice {
    public static final Top INSTANCE = new Top();

    @Override
    public final Lattice meet(Lattice other) {
        // Passes other through unchecked, so meet(null) yields null.
        return other;
    }

    public static Top getInstance() {
        return INSTANCE;
    }

    @Override
    public final String toString() {
        return "TOP";
    }
}
