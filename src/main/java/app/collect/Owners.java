/*
 * Gives code outside the package the single ROOT owner, whose accessor on Owner is
 * package-private.
 */
package app.collect;

/** The owners every tree of owners starts from. */
public final class Owners {
    private Owners() {
    }

    public static Owner root() {
        return Owner.root();
    }
}
