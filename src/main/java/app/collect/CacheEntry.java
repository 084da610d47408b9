/*
 * A slot condition on one argument index, saying whether it is null; it is made only through
 * create. toString renders it, so index 2 with not-null gives "arg2 != null".
 */
package app.collect;

/** The condition that an argument is null, or not. */
public final class CacheEntry extends SlotCondition {
    public final Nullness nullness;

    private CacheEntry(int index, Nullness nullness, IndexedCache owner) {
        super(index, owner);
        this.nullness = nullness;
    }

    public static CacheEntry create(int index, Nullness nullness, IndexedCache owner) {
        return new CacheEntry(index, nullness, owner);
    }

    @Override
    public String toString() {
        return "arg" + index + (nullness.isNotNull() ? " != null" : " == null");
    }
}
