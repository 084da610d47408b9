package app.crash.core;

/**
 * An abstract class that defines a clock.
 */
public abstract class Clock {
    /**
     * @return The current time reading.
     */
    public abstract long nowMillis();

    /** The reading that a value taken from this clock starts from: the time now. */
    public Object getDefault() {
        return nowMillis();
    }
}
