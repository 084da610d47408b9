/*
 * An interface that extends Visitable and declares no members of its own.
 */
package app.collect;

public interface VisitorNode extends Visitable {
}
