package app.collect;

/**
 * A recorded metadata extension, which reports its type.
 */
public interface HasKind extends Visitable {
}
