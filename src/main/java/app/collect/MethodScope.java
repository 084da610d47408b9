package app.collect;

/**
 * The class-initialization lens under which DefaultVisitor is written; an athrow reads nothing from it.
 */
public interface MethodScope {
}
