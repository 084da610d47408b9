package app.collect;

/**
 * A visitor of a metadata extension, onto which a recorded extension is replayed.
 */
public interface OpenVisitor extends TreeVisitor {
}
