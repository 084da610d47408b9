/*
 * Gives the method reference of a definition that a lookup found.
 */
package analysis.resolve;

/** A definition found for a method, which gives the method's reference (MethodInliner2). */
public interface ElementInfoHolder {
    Key value();
}
