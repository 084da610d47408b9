/*
 * Pairs an argument index with a zero test, read as == 0 or, when negated, as != 0. getBlock reads
 * what a method context knows of that argument.
 */
package app.collect;

/** The condition that an argument is zero (false), or with negated that it is not. */
public final class Slot extends SlotCondition {
    public final boolean negated;

    private Slot(int index, boolean negated, IndexedCache owner) {
        super(index, owner);
        this.negated = negated;
    }

    public static Slot create(int index, boolean negated, IndexedCache owner) {
        return new Slot(index, negated, owner);
    }

    @Override
    public String toString() {
        // E.g. index 1, negated, prints arg1 != 0.
        return "arg" + index + (negated ? " != 0" : " == 0");
    }

    /** A slot of no cache (ValueCache). */
    public boolean isEmpty() {
        return owner == null;
    }

    /** What is known of the argument in the context (ValueCache). */
    public Candidate getBlock(analysis.resolve.ClassContext context, analysis.resolve.ElementContext method) {
        // An index past the method's argument list gives Candidates.none(); e.g. index 2 of a
        // two-argument method.
        return index < method.arguments.size() ? method.arguments.get(index) : Candidates.none();
    }
}
