/*
 * Gathers elements in an ArrayList and turns them into a Buffer2 through Buffer2.copyOf; the add
 * methods return this, so calls can be chained.
 */
package app.collect;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Collects elements in order, then gives them as an immutable Buffer2 (Buffer2.builder()).
 */
public final class InsnList {
    public final List<Object> elements = new ArrayList<>();

    public InsnList add(Object element) {
        elements.add(element);
        return this;
    }

    public Buffer2 build() {
        return Buffer2.copyOf(elements);
    }

    /** The elements collected so far, as an immutable list. */
    public Buffer2 toImmutable() {
        // Does the same as build; the list stays open for more adds.
        return build();
    }

    public InsnList addAll(Collection<?> more) {
        elements.addAll(more);
        return this;
    }

    /** Adds the instructions in their order (MethodEmitter). */
    public InsnList add(Operation[] instructions) {
        // Arrays.asList wraps the array, and addAll copies its elements into the list in order.
        return addAll(java.util.Arrays.asList(instructions));
    }
}
