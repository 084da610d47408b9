package app.crash.core;

/**
 * The keys used when none is given.
 */
public final class Defaults {
    /** The key of messages that the immediate dispatcher hands on. */
    public static final KeyProvider DEFAULT_KEY = new DispatchKey(1);
    /** The key of tasks submitted without one. */
    public static final KeyProvider FALLBACK_KEY = new DispatchKey(0);
}
