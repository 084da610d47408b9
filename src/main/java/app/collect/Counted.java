/*
 * Defines the one call an extension node needs: replaying its contents onto a visitor.
 */
package app.collect;

/**
 * An extension node that replays what it holds onto a visitor of its type.
 */
public interface Counted extends Visitable {
    void accept(TreeVisitor visitor);
}
