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
}
