package app.collect;

// A view of the keys of a sorted int map, whose iterator walks the map's own key set.
public final class ModuleIterable extends ForwardingRangeMap {
    // The map whose keys are iterated.
    public final SortedIntMap elements;

    public ModuleIterable(SortedIntMap elements) {
        super(elements);
        this.elements = elements;
    }

    // The int parameter is unused.
    public ModuleIterable(SortedIntMap elements, int marker) {
        // Behaves exactly like the single-argument constructor.
        this(elements);
    }

    @Override
    public final ValueCursor iterator() {
        // Each call creates a new iterator over the current map.
        return elements.keySet().cursor();
    }
}
