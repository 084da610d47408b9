package app.collect;

public interface Emitter {
  /**
   * This is the only abstract method, so a lambda or method reference can implement Emitter.
   */
  void accept(final Sink sink);
}
