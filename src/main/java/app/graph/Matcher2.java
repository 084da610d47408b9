package app.graph;

/** The signature that a rule's members must have. */
public final class Matcher2 {
}
