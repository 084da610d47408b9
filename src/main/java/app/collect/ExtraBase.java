package app.collect;

/**
 * The extension node of a module fragment.
 */
public interface ExtraBase extends Visitable {
}
