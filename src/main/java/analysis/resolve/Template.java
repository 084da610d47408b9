/*
 * A mutable holder whose read call replaces key and body together; both fields stay null until
 * read runs.
 */
package analysis.resolve;

import app.collect.MethodBody;

/** What a class reader's resolver maps a method to (MethodResolver): it takes the method's key and body once read. */
public final class Template {
    public Key key;
    public MethodBody body;

    public void read(Key key, MethodBody body) {
        this.key = key;
        this.body = body;
    }
}
