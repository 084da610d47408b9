/*
 * Provides one shared Clock that reads the system wall clock in milliseconds.
 */
package app.collect;

import app.crash.core.Clock;

/** The wall clock. */
public final class Clocks {
    /**
     * The anonymous class has no state, so a single instance serves every caller.
     */
    public static final Clock instance = new Clock() {
        @Override
        public long nowMillis() {
            return System.currentTimeMillis();
        }
    };

    private Clocks() {
    }
}
