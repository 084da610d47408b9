/*
 * An interface that adds no members of its own to `Visitable`.
 */
package app.collect;

public interface TreeVisitor extends Visitable {

}
