/*
 * A holder that cannot be instantiated; its only member is Handler, the callback that processes a
 * matched use and then reports it as done.
 */
package app.collect;

import java.util.function.Consumer;

/** What is done at the call sites that a pass has matched. */
public final class CallSites {
    private CallSites() {
    }

    /** Handles a matched use and hands it to done once it is handled. */
    public interface Handler {
        void handle(Usage usage, Consumer<Usage> done);
    }
}
