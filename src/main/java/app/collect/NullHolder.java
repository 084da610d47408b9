package app.collect;

/** The state of a field or parameter that no value has reached yet. */
public final class NullHolder extends ValueState {
    @Override
    public String toString() {
        return "BOTTOM";
    }
}
