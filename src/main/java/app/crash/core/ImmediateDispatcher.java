package app.crash.core;

import dispatch.Dispatcher;
import scope.Scoped;

/**
 * A dispatcher that hands messages to a predefined shared processor.
 */
final public class ImmediateDispatcher extends Dispatcher {
    /** The shared, singleton instance of the dispatcher. */
    static public final ImmediateDispatcher instance = new ImmediateDispatcher();

    /**
     * {@inheritDoc}
     * @apiNote This implementation submits the message to the
     * {@link InvalidMessageException} shared processor with the default key.
     */
    @Override
    public void dispatch(Scoped target, Runnable message) {
        // The target is ignored; every message uses the shared processor and the default key, and
        // force is always false.
        InvalidMessageException.shared.postTask(message, Defaults.DEFAULT_KEY, false);
    }
}
