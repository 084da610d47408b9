package app.collect;

/** Where a ValueCollector writes; no file reads one here. */
public interface ValueSink<T, V extends ValueLookup<T>> {
}
