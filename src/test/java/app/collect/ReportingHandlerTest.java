/*
 * Drives ReportingHandler through a recording Reporter delegate. Each diagnostic first takes the
 * delegate's modifyDiagnosticsLevel answer, then passes through each TypeFilter in list order, and
 * reaches the callback for its final severity. The handler also keeps the last error as
 * pendingError. checkErrors throws it as the cause of a RuntimeException, while failFast throws it
 * directly without consulting the filters.
 */
package app.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import app.diag.Diagnostic;
import app.diag.Reporter;
import app.diag.Severity;
import errors.Fault;
import errors.Message;

/** The reporter adjusts severity through its delegate and filters, and keeps the last error. */
public class ReportingHandlerTest {
    final List<String> seen = new ArrayList<>();

    /** Records each diagnostic with its final severity; turns warnings about "fatal" into errors. */
    final Reporter delegate = new Reporter() {
        @Override
        public void info(Diagnostic diagnostic) {
            seen.add("INFO " + diagnostic.getLabel());
        }

        @Override
        public void warning(Diagnostic diagnostic) {
            seen.add("WARNING " + diagnostic.getLabel());
        }

        @Override
        public void error(Diagnostic diagnostic) {
            seen.add("ERROR " + diagnostic.getLabel());
        }

        @Override
        public Severity modifyDiagnosticsLevel(Severity level, Diagnostic diagnostic) {
            // Returning null leaves the severity as it came, as the INFO and plain WARNING entries
            // in the expected list show.
            return diagnostic.getLabel().contains("fatal") ? Severity.ERROR : null;
        }
    };

    @Test
    public void aReportedErrorCarriesItsOriginAndTextAndTheLastOneIsKept() {
        ReportingHandler handler = new ReportingHandler(delegate);
        handler.info(new Message("started", Spans.Span.empty()));
        handler.warning(new Message("fatal: no classes", new Spans.Span("in.jar")));
        handler.reportError("second");
        handler.reportWarning("only a warning");

        assertEquals(List.of("INFO started", "ERROR fatal: no classes", "ERROR second", "WARNING only a warning"), seen);
        // Both the promoted fatal warning and the reported error count as errors; the later one,
        // second, is the one kept.
        assertEquals("second", handler.pendingError.getMessage());
        try {
            handler.checkErrors();
            fail();
        } catch (RuntimeException e) {
            assertSame(handler.pendingError, e.getCause());
        }
    }

    @Test
    public void filtersRunInOrderOnTheSeverityThatTheDelegateChose() {
        ReportingHandler handler = new ReportingHandler(delegate);
        TypeFilter faultsToErrors = filter("Fault", Severity.WARNING, Severity.ERROR);
        TypeFilter errorsToInfo = filter("", Severity.ERROR, Severity.INFO);
        handler.filters.add(faultsToErrors);
        handler.filters.add(errorsToInfo);
        // Traced: the Fault warning becomes an error under the first filter, and that error
        // becomes info under the second, so each filter sees the previous one's result; the
        // Message matches neither and stays a warning.
        handler.warning(new Fault("a fault"));
        handler.warning(new Message("a message", Spans.Span.empty()));
        handler.filters.clear();
        // Matched by the type name Diagnostic, which the Fault itself carries as an interface.
        handler.filters.add(filter("Diagnostic", Severity.WARNING, Severity.ERROR));
        handler.warning(new Fault("by interface"));
        // a Message has the interface only through Fault: no match
        handler.warning(new Message("inherited", Spans.Span.empty()));

        assertEquals(List.of("INFO a fault", "WARNING a message", "ERROR by interface", "WARNING inherited"), seen);
    }

    @Test
    public void failFastThrowsTheWrappedErrorWithItsCauseWithoutAskingTheFilters() {
        ReportingHandler handler = new ReportingHandler(delegate);
        // This filter would turn any error into info, yet the callback below still records ERROR,
        // since failFast does not consult the filters.
        handler.filters.add(filter("", Severity.ERROR, Severity.INFO));
        IOException cause = new IOException("disk full");
        try {
            handler.failFast(new Fault(cause, new Spans.Span("out.zip")));
            fail();
        } catch (WrappedFailure e) {
            assertSame(handler.pendingError, e);
            assertSame(cause, e.getCause());
            assertEquals("out.zip", e.getRange().toString());
            // With a cause present, the failure's message is the cause's message and its range is
            // the Fault's span.
            assertEquals("disk full", e.getMessage());
        }
        assertEquals(List.of("ERROR disk full"), seen);
        // A diagnostic built without an exception gives a failure with no cause.
        assertNull(new WrappedFailure(new Message("no exception", Spans.Span.empty())).getCause());
    }

    static TypeFilter filter(String typeName, Severity target, Severity fallback) {
        TypeFilter filter = new TypeFilter();
        filter.typeName = typeName;
        filter.target = target;
        filter.fallback = fallback;
        return filter;
    }
}
