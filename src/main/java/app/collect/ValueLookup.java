package app.collect;

/** What a traced value of type T is looked up through; no file reads one through this type. */
public interface ValueLookup<T> {
}
