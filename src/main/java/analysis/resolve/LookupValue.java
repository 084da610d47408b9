package analysis.resolve;

/** Anything that a lookup answers with (app.sorted.SortedLookup; ReferenceTracker's pending items). */
public interface LookupValue {
}
