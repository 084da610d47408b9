package app.span;

/** Where in the configuration a rule was written. */
public final class Span {
}
