/*
 * The singleton bottom of a method's call states. Its top is TopLattice, reading any element
 * fails, and adding the first element builds a LatticeOwner.
 */
package app.collect;

/** The state of the calls of a method before any call is seen: the join's identity. */
public final class BottomLattice extends AbstractLattice {
    private static final BottomLattice INSTANCE = new BottomLattice();

    public static BottomLattice instance() {
        return INSTANCE;
    }

    @Override
    public AbstractLattice getTop() {
        return TopLattice.instance();
    }

    /** No call is seen yet, so the first one fixes every argument: none is known but the one given. */
    @Override
    public AbstractLattice withElement(int index, LatticeElement element) {
        // The array has index + 1 slots; e.g. index 2 gives [none, none, element]. fill puts one
        // shared LatticeElement in every slot before the given one.
        LatticeElement[] elements = new LatticeElement[index + 1];
        java.util.Arrays.fill(elements, new LatticeElement(Candidates.none()));
        elements[index] = element;
        return new LatticeOwner(elements);
    }

    @Override
    public LatticeElement getElement(int index) {
        // Bottom has no elements at all, so every index throws.
        throw new ValidationException("no call seen");
    }

    @Override
    public String toString() {
        return "BOTTOM";
    }
}
