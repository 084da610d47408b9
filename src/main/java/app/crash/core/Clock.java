package app.crash.core;

/**
 * An abstract class that defines a clock.
 */
public abstract class Clock {
    /**
     * @return The current time reading.
     */
    public abstract long nowMillis();
}
