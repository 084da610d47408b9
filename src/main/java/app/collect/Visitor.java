package app.collect;

import analysis.resolve.Context2;
import analysis.resolve.Descriptor2;
import app.graph.Order;

public interface Visitor {
    void accept(Descriptor2 descriptor, Context2 context, Order order);

    /**
     * These hooks do nothing by default, so implementers override only the ones they need.
     */
    default void onBegin(Descriptor2 descriptor, Context2 context) {
    }

    default void onEnd() {
    }

    default void onFinish() {
    }

    /** Whether the visitor takes the method reference; by default it takes every one. */
    default boolean visits(analysis.resolve.Key method) {
        return true;
    }

    default analysis.resolve.VisitResult visit(analysis.resolve.Key method) {
        return new analysis.resolve.VisitResult();
    }

    default void accept(analysis.resolve.VisitResult result) {
    }
}
