/*
 * Declares two int identifiers for dimensions, forDimen and publicDimen.
 */
package app.resources;

public final class DimenIds {
    // <DIMENSIONS>

    public static final int forDimen = 2131165283;
    public static final int publicDimen = 2131165285;

    // </DIMENSIONS>
}
