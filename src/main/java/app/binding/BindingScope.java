/*
 * Lets a plan add a method to a synthesized class for each row, with chaining.
 */
package app.binding;

import java.util.function.Consumer;

/** A synthesized class as a plan (PlanBuilder) fills it: each row is a method that the consumer fills. */
public interface BindingScope extends Binder {
    /**
     * Each call adds one method, and returning this lets further rows follow in one chain.
     */
    default BindingScope forEachRow(Consumer<BindingWrapper> consumer) {
        addItem(consumer);
        return this;
    }
}
