/*
 * Phase holding one mutable value, built with a seed and 0 passed to Phase; it counts as present
 * only while the value is not null.
 */
package app.collect;

public final class Cell extends Phase implements Valued {

    public Object value;

    public Cell(Object seed, int unused) {
        this(seed);
    }

    public Cell(Object seed) {
        super(seed, 0);
    }

    @Override
    public final boolean isPresent() {
        return value != null;
    }

    @Override
    public final void setValue(Object value) {
        this.value = value;
    }

    @Override
    public final Object getValue2() {
        return value;
    }
}
