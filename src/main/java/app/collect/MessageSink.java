/*
 * Chainable string sink; ofConsumer wraps a Consumer of strings in a ConsumerWriter.
 */
package app.collect;

import java.util.function.Consumer;

public interface MessageSink {

  static MessageSink ofConsumer(final Consumer<String> consumer) {
    return new ConsumerWriter(consumer);
  }

  public abstract MessageSink append(String message);
}
