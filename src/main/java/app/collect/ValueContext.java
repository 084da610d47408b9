package app.collect;

/** A block that a visitor of traced values (AbstractVisitor) visits; no file reads one here. */
public interface ValueContext<T, V extends ValueLookup<T>> {
}
