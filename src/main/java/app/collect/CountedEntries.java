package app.collect;

/** An immutable counted collection. */
public interface CountedEntries extends CountedCollection {
}
