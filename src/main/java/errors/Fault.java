/*
 * Builds a diagnostic either from a plain message with an empty span, or from a throwable with a
 * given span. The label is always the message, and the position is always UNKNOWN.
 */
package errors;

import app.collect.Spans;
import app.diag.Diagnostic;
import text.Describable;

/** A diagnostic for a failure: the exception that caused it, or only its message. */
public class Fault implements Diagnostic {
    public final Throwable throwable;
    public final String message;
    public final Spans.Span origin;

    public Fault(String message) {
        this(null, message, Spans.Span.empty());
    }

    public Fault(Throwable throwable, Spans.Span origin) {
        // throwable must not be null here. When its message is null, toString stands in: new
        // NullPointerException() gives the label "java.lang.NullPointerException".
        this(throwable, throwable.getMessage() != null ? throwable.getMessage() : throwable.toString(), origin);
    }

    protected Fault(Throwable throwable, String message, Spans.Span origin) {
        this.throwable = throwable;
        this.message = message;
        this.origin = origin;
    }

    /** The exception behind the failure, or null when there is only a message. */
    public Throwable toThrowable() {
        return throwable;
    }

    @Override
    public Spans.Span getSpan() {
        return origin;
    }

    @Override
    public Describable getPosition() {
        return Describable.UNKNOWN;
    }

    @Override
    public String getLabel() {
        return message;
    }
}
