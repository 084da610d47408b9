package app.graph;

/** The graph that a flow analysis walks the references of classes in; no file reads one here. */
public interface Graph {
}
