/*
 * A class extension node that can replay its contents onto another visitor.
 */
package app.collect;

/**
 * The extension node of a class: it replays what it holds onto a class extension visitor.
 */
public interface ValueInfo extends TypeRef {
    void visit(TypeRef visitor);
}
