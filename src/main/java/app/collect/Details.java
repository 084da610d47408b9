package app.collect;

/** What else a visitor of traced values is told of a visit (AbstractVisitor.visitOther); no file reads it. */
public interface Details {
}
