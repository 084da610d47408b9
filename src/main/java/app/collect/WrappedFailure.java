package app.collect;

import analysis.report.Diagnostic;

public class WrappedFailure extends RuntimeException {

	public final Diagnostic cause;
	
	public WrappedFailure(final Diagnostic error) {
		// This assert runs only with assertions enabled, so a null diagnostic can still arrive;
		// the range and position getters then return empty defaults.
		assert error != null;
		this.cause = error;
	}

	// Only faults carry an underlying throwable.
	@Override
	public synchronized Throwable getCause() {
		if (this.cause instanceof Faults.Fault) {
			return ((Faults.Fault) this.cause).toThrowable();
		} else {
			return null;
		}
	}

	public final Spans.Span getRange() {
		if (this.cause != null) {
			return this.cause.getRange();
		} else {
			return Spans.Span.empty();
		}
	}

	@Override
	public String getMessage() {
		return cause.getMessage();
	}
	
	public final Locations.Describable getPosition() {
		if (this.cause != null) {
			return this.cause.getPosition();
		} else {
			return Locations.Describable.UNKNOWN;
		}
	}
	
}
