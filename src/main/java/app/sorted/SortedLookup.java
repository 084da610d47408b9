/*
 * Resolves keys against a sorted entry array through a shared cursor, returning the matching value
 * or the supplier's result.
 */
package app.sorted;

import java.util.function.Supplier;

import analysis.resolve.LookupEntry;
import analysis.resolve.LabeledNode;
import analysis.resolve.LookupValue;

// Looks up keys in ascending order against sorted entries, advancing a cursor that never moves back.
public final class SortedLookup {

  public final LookupEntry[] entries;
  public final Supplier fallback;

  public int cursor = 0;

  public SortedLookup(LookupEntry[] entries, Supplier fallback, int unused) {
    this(entries, fallback);
  }

  public SortedLookup(LookupEntry[] entries, Supplier fallback) {
    this.entries = entries;
    this.fallback = fallback;
  }

  public final LookupValue find(LabeledNode key) {
    // Skips smaller keys; with keys a, c, e and query d, the cursor stops at e, so a later query
    // for c misses.
    while (cursor < entries.length && entries[cursor].key.compareTo(key) < 0) {
      ++cursor;
    }
    if (cursor < entries.length && entries[cursor].key.equals(key)) {
      return entries[cursor].value;
    }
    // Reached when no key is equal, including when entries is empty.
    return (LookupValue) fallback.get();
  }
}
