package app.collect;

// A view whose iterator walks an element map.
public final class ModuleIterable extends ForwardingRangeMap {
    // The map whose elements are iterated.
    public final ElementMap elements;

    public ModuleIterable(ElementMap elements) {
        super(elements);
        this.elements = elements;
    }

    // The int parameter is unused.
    public ModuleIterable(ElementMap elements, int marker) {
        // Behaves exactly like the single-argument constructor.
        this(elements);
    }

    @Override
    public final ElementIterator elementIterator() {
        // Each call creates a new iterator over the current map.
        return new ElementMapIterator(elements);
    }
}
