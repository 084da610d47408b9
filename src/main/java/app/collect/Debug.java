/*
 * Prints tagged debug lines to standard output while the static flag is on.
 */
package app.collect;

/** Debug output, off unless enabled is set. */
public final class Debug {
    public static boolean enabled;

    private Debug() {
    }

    /** Prints the formatted message, tagged with the caller's class, when enabled. */
    public static void log(Class<?> from, String format, Object... args) {
        // With the flag off the message is never formatted.
        if (enabled) {
            System.out.println("[" + from.getSimpleName() + "]: " + String.format(format, args));
        }
    }
}
