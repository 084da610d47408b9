package analysis.resolve;

/**
 * Something that members are grouped under: a class definition, or a package of lookup results.
 */
public interface Scope {
}
