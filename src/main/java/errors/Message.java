/*
 * A Fault with no throwable, so toThrowable returns null for it.
 */
package errors;

import app.collect.Spans;

/** A diagnostic that is only a text about an origin. */
public class Message extends Fault {
    public Message(String text, Spans.Span origin) {
        super(null, text, origin);
    }
}
