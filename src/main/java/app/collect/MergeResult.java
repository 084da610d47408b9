package app.collect;

/** The state of a field after a merge: one that may still learn (a MessageMerger) or NoMerge. */
public interface MergeResult {
}
