package app.collect;

/**
 * A metadata extension that reports its type.
 */
public interface TypeResult extends Visitable {
}
