/*
 * Declares no members of its own and only narrows CodeNode to a separate type.
 */
package app.collect;

public interface Emittable extends CodeNode {
}
