package app.options;

/**
 * The naming lens under which DefaultVisitor is written; an athrow reads nothing from it.
 */
public interface Options {
}
