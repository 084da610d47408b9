package app.graph;

/** A member rule below a class rule. */
public interface Handler {
}
