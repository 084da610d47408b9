/*
 * Joins HasSource and HasKind into one type without adding members.
 */
package app.collect;

public interface Source extends HasSource, HasKind {

}
