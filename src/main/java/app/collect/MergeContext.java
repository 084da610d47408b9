package app.collect;

/** What a Merger merges entries in. */
public interface MergeContext {
}
