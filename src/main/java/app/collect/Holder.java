/*
 * Wraps one reference that code without a mutable local of its own, such as a lambda, can read and
 * replace.
 */
package app.collect;

/** A mutable cell, e.g. a counter updated from inside a lambda. */
public final class Holder<T> {
    private T value;

    public Holder() {
    }

    public Holder(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
    }

    /** Sets the value; ResultMerger keeps one lookup outcome this way. */
    public void accept(T value) {
        this.value = value;
    }

    /** Whether a value has been set, so that one more would make several. */
    public boolean hasMultiple() {
        // True once a non-null value is stored; storing null makes it false again.
        return value != null;
    }
}
