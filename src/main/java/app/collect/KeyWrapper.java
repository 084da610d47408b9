/*
 * Separates what is carried from what is compared: equals and hashCode use only key, while getKey
 * and toString use the item.
 */
package app.collect;

import java.util.Objects;

/**
 * An item under a key that decides its equality: two wrappers are equal when their keys are.
 */
public final class KeyWrapper {
    private final Object item;
    private final Object key;

    public KeyWrapper(Object item, Object key) {
        this.item = item;
        this.key = key;
    }

    /** The item wrapped. */
    public Object getKey() {
        return item;
    }

    @Override
    public boolean equals(Object other) {
        // Two null keys count as equal, and hashCode then gives 0 for both, so equals and hashCode
        // stay consistent.
        return other instanceof KeyWrapper && Objects.equals(key, ((KeyWrapper) other).key);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(key);
    }

    @Override
    public String toString() {
        return String.valueOf(item);
    }
}
