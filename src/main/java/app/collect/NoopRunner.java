/*
 * Runner whose execute ignores the executor and listener and does nothing.
 */
package app.collect;

import java.util.concurrent.ExecutorService;

public final class NoopRunner extends Runner {
   @Override public final void execute(ExecutorService es, Listener listener) { }
}
