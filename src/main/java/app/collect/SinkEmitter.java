/*
 * A single-method callback that writes into the sink it is given.
 */
package app.collect;

public interface SinkEmitter {
  /**
   * This is the only abstract method, so a lambda or method reference can implement SinkEmitter.
   */
  void accept(final Sink sink);
}
