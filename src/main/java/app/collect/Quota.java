package app.collect;

/** What inlining into a method may still take (PageSource.open, fetch); no page source reads more of it here. */
public interface Quota {
}
