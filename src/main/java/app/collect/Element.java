package app.collect;

/** Something the passes hand on as one item: a node of the IR, or the state a dataflow step leaves. */
public interface Element {
}
