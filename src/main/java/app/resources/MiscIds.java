/*
 * Declares two int identifiers, forMisc and publicMisc, whose values are two apart.
 */
package app.resources;

public final class MiscIds {
    // <MISC>

    public static final int forMisc = 2131230820;
    public static final int publicMisc = 2131230822;

    // </MISC>
}
