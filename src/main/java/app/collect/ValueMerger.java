package app.collect;

/** Merges the values that reach a field (ValueCache); nothing asks it anything yet. */
public final class ValueMerger {
}
