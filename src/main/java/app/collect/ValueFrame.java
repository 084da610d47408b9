package app.collect;

/** The state of the traced values at a node that AbstractVisitor visits; no file reads one here. */
public interface ValueFrame<T, V extends ValueLookup<T>> {
}
