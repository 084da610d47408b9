/*
 * Only three read-only accessors; a diagnostic carries no severity, which comes from the Reporter
 * method that receives it.
 */
package app.diag;

import app.collect.Spans;
import text.Describable;

/**
 * A message about the input: the origin it concerns, where in it, and its text. Reported through
 * a Reporter (ReportingHandler, DefaultReporter, OutputWriter, ResourceRelocator), made by
 * errors.Fault, errors.Message and PositionedToken, wrapped by WrappedFailure and TypeFilter.
 */
public interface Diagnostic {
    Spans.Span getSpan();

    Describable getPosition();

    String getLabel();
}
