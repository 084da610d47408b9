package scope;

/**
 * The scope that work is dispatched for.
 */
public interface Scoped {
}
