/*
 * Pairs a Key with a Sink created fresh for each holder; recordEntry forwards only the entry's key
 * to that sink, not the entry.
 */
package app.collect;

import analysis.resolve.Key;
import app.graph.RecordedEntry;
import app.graph.Sink;

public final class ResultHolder {
  public final Key tree;
  public final Sink sink;

  public ResultHolder(Key tree) {
    this.sink = RecordedEntry.create();
    this.tree = tree;
  }

  public Key getTree() {
    return tree;
  }

  public Sink getSink() {
    return sink;
  }

  public void recordEntry(RecordedEntry value) {
    sink.add(value.key());
  }
}
