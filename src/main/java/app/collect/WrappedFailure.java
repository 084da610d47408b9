/*
 * Carries a Diagnostic through code that only allows unchecked exceptions, using its label as the
 * message and exposing its span and position through accessors.
 */
package app.collect;

import app.diag.Diagnostic;
import errors.Fault;
import text.Describable;

public class WrappedFailure extends RuntimeException {

	public final Diagnostic cause;
	
	public WrappedFailure(final Diagnostic error) {
		assert error != null;
		this.cause = error;
	}

	// Only faults carry an underlying throwable.
	@Override
	public synchronized Throwable getCause() {
		if (this.cause instanceof Fault) {
			return ((Fault) this.cause).toThrowable();
		} else {
			return null;
		}
	}

	public final Spans.Span getRange() {
		// These null checks matter only when assertions are disabled, because the constructor then
		// does not reject a null diagnostic.
		if (this.cause != null) {
			return this.cause.getSpan();
		} else {
			return Spans.Span.empty();
		}
	}

	@Override
	public String getMessage() {
		return cause.getLabel();
	}
	
	public final Describable getPosition() {
		if (this.cause != null) {
			return this.cause.getPosition();
		} else {
			return Describable.UNKNOWN;
		}
	}
	
}
