package app.graph;

import java.util.List;
import java.util.function.Consumer;

import analysis.resolve.ClassContext;
import analysis.resolve.Collected;

/** A member rule below a class rule. */
public interface Handler {
    /**
     * Whether the rule matches the method (with its class); what matching finds goes to the
     * consumer and to the events.
     */
    boolean emit(Collected member, ClassContext<?> context, Consumer<Event> onEvent, List<Event> events);
}
