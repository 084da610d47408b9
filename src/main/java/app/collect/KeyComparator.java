/*
 * Comparator for SortContext elements bound to one owner: compare requires the owner's source to
 * be non-null and calls item() on both elements.
 */
package app.collect;

import java.util.Comparator;
import java.util.Objects;

import app.collect.SortContext.Element;

public final class KeyComparator implements Comparator<Element> {
    public final SortContext owner;

    @Override
    public final int compare(Element o1, Element o2) {
        Objects.requireNonNull(owner.source);

        o1.item();
        o2.item();

        // Comparing always ends in a NullPointerException.
        throw null;
    }

    public KeyComparator(SortContext owner) {
        this.owner = owner;
    }
}
