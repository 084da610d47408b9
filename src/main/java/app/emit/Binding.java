/*
 * Pairs an input with the slot its codes take in an Accumulator; bind is the only way to make one.
 */
package app.emit;

/** An input's codes captured in the run's accumulator, at their index there. */
public final class Binding {
    public final Source.Input input;
    public final int index;

    private Binding(Source.Input input, int index) {
        this.input = input;
        this.index = index;
    }

    public static Binding bind(Source.Input input, Accumulator accumulator) {
        accumulator.codes.add(input.codes);
        // Right after the add, size minus one is the new slot, e.g. 0 for the first input bound.
        return new Binding(input, accumulator.codes.size() - 1);
    }
}
