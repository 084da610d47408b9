/*
 * Continues building a set once a JDK hash set takes over the duplicate checks: the buffer keeps
 * the order of first addition, and the hash set answers whether an element is already there. build
 * then freezes both, picking an empty, single-element or hash-backed form by size.
 */
package app.collect;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Set builder that keeps its elements in a JDK hash set, taken over from an ObjectHashSet whose
 * table had too long probe runs. Elements keep their insertion order.
 */
public final class CopyingObjectSet extends ObjectBuffer {
    public final Set set;

    public CopyingObjectSet(ObjectHashSet source) {
        super(source);
        // Seeds the hash set with the first size elements, the ones already in the buffer.
        this.set = new HashSet(Arrays.asList(elements).subList(0, size));
    }

    @Override
    public ObjectBuffer withAppended(Object element) {
        // Appends only when the set had no equal element, so duplicates are dropped and
        // first-added order stays.
        if (set.add(element)) {
            append(element);
        }
        return this;
    }

    @Override
    public ObjectBuffer copy() {
        return new CopyingObjectSet(this);
    }

    private CopyingObjectSet(CopyingObjectSet source) {
        super(source);
        // A new hash set, so the copy and this builder can grow apart.
        this.set = new HashSet(source.set);
    }

    @Override
    public ImmutableSet build() {
        switch (size) {
            case 0:
                return HashedArraySet.EMPTY;
            case 1:
                return new SingletonImmutableSet(elements[0]);
            default:
                // Both the set and the array are copied, so later appends to this builder do not
                // show in the built set.
                return new HashBacked(new HashSet(set), Buffer2.of(size, Arrays.copyOf(elements, size)));
        }
    }

    /** An immutable set that answers contains from a JDK set and iterates a list. */
    static final class HashBacked extends ImmutableSet {
        final Set set;
        final Buffer2 list;

        HashBacked(Set set, Buffer2 list) {
            this.set = set;
            this.list = list;
        }

        @Override
        public boolean contains(Object o) {
            return set.contains(o);
        }

        @Override
        public int size() {
            return list.size();
        }

        @Override
        public UnmodifiableIterator unmodifiableIterator() {
            return list.unmodifiableIterator();
        }

        @Override
        boolean isPartialView() {
            return false;
        }
    }
}
