/*
 * Combines TypeResult and Annotated into one type without adding members.
 */
package app.collect;

public interface Typed extends TypeResult, Annotated {
}
