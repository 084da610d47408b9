package app.collect;

/** A reference to a synthesized item that rewriting can bind to a new context. */
public interface BoundValue {
}
