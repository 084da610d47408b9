/*
 * Passes the relocator and the text on to Renamer, which does all the work; nothing is added here.
 */
package app.collect;

/** Renames the class names written with dots in a file's text: "com.foo.Bar". */
public final class ContentRenamer extends Renamer {
    public ContentRenamer(ResourceRelocator relocator, String content) {
        super(relocator, content);
    }
}
