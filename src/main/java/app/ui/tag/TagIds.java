/*
 * Holds the View tag key under which ViewTags stores the owner.
 */
package app.ui.tag;

public final class TagIds {
    public static final int tagKey;

    static {
        tagKey = 2131362634;
    }
}
