package app.collect;

/**
 * Holds no state, so both constructors build equivalent objects.
 */
public final class Options {

  // the argument is ignored
  public Options(int ignored) {
    this();
  }

  public Options() {
  }
}
