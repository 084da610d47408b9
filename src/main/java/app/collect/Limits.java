package app.collect;

/** A bound that a rule sets. */
public final class Limits {
}
