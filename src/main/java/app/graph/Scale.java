package app.graph;

/** The narrowest type that a rule allows. */
public final class Scale {
}
