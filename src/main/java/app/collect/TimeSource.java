/*
 * Holds the class-load time in milliseconds and hands out the default and fallback Clock
 * instances.
 */
package app.collect;

import app.crash.core.Clock;

public abstract class TimeSource {

  public static final int startMillis;

  public static Clock getDefault() {
    return Clocks.instance;
  }

  public static Clock getFallback() {
    return Fallbacks.defaultClock;
  }

  static {
    // The int cast keeps only the low 32 bits of the millisecond count, so the stored value can be
    // negative.
    startMillis = (int) System.currentTimeMillis();
  }
}
