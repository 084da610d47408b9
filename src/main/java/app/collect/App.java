/*
 * Two fixed instances select the lookup mode: values() has all set to true and defaults() has it
 * false. The constructor is private, so these are the only instances.
 */
package app.collect;

/** Which values a lookup of what is known of a type takes in (ValueCache): all of them, or the defaults. */
public final class App {
    private static final App VALUES = new App(true);
    private static final App DEFAULTS = new App(false);

    public final boolean all;

    private App(boolean all) {
        this.all = all;
    }

    public static App values() {
        return VALUES;
    }

    public static App defaults() {
        return DEFAULTS;
    }
}
