/*
 * Declares the callbacks a traced-value visitor gets around each member and for a block it meets
 * again.
 */
package app.collect;

import analysis.resolve.TypeMember;

/**
 * The visits of a visitor of traced values (T, looked up through V) besides those that
 * AbstractVisitor declares: entering and leaving a member, and a block visited a second time.
 */
public interface ValueVisitor<T, V extends ValueLookup<T>> {
    void visitEnter(TypeMember member);

    void visitExit(TypeMember member);

    void visitBlock2(ValueContext<T, V> context);
}
