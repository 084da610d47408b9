/*
 * Declares int identifiers for eight colors; the values are distinct, and in sorted order they run
 * consecutively from 2131558459 to 2131558466.
 */
package app.resources;

public final class ColorIds {
    public static final int breakColor = 2131558462;
    public static final int finalColor = 2131558461;
    public static final int forColor = 2131558459;
    public static final int instanceofColor = 2131558463;
    public static final int newColor = 2131558464;
    public static final int publicColor = 2131558460;
    public static final int switchColor = 2131558466;
    public static final int thisColor = 2131558465;
}
