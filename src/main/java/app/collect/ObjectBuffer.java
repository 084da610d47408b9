/*
 * A growable object array that subclasses turn into an ImmutableSet. append grows the backing
 * array through Build.grow when it is full, and the copy constructor gives the new buffer its own
 * array.
 */
package app.collect;

import java.util.Arrays;

public abstract class ObjectBuffer {
    public Object[] elements;
    public int size;

    public ObjectBuffer(int initialCapacity) {
        elements = new Object[initialCapacity];
        size = 0;
    }

    public ObjectBuffer(ObjectBuffer existing) {
        Object[] source = existing.elements;
        // The array is copied at full length, so the copy keeps the same spare capacity but shares
        // the element objects.
        elements = Arrays.copyOf(source, source.length);
        size = existing.size;
    }

    public final void append(Object value) {
        int needed = size + 1;
        Object[] current = elements;
        // The array grows only when size + 1 exceeds its length, and Build.grow picks the new
        // length from the current length and the length needed.
        if (needed > current.length) {
            elements = Arrays.copyOf(current, Build.grow(current.length, needed));
        }
        Object[] target = elements;
        int index = size;
        size = index + 1;
        target[index] = value;
    }

    public abstract ObjectBuffer copy();

    public abstract ImmutableSet build();

    public ObjectBuffer seal() {
        return this;
    }

    public abstract ObjectBuffer withAppended(Object value);
}
