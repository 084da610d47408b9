/*
 * Gives out one shared Probe, and a new Checker on each create call.
 */
package app.collect;

public abstract class CheckerFactory {
  /**
   * This Probe is shared, while create() builds a new Checker on every call.
   */
  public static final Probe INSTANCE = new Probe();

  public static Checker create(boolean recordTransitiveDeps) {
    return new Checker(recordTransitiveDeps);
  }
}
