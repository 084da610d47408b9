/*
 * Implementations must supply the three severity sinks; only modifyDiagnosticsLevel has a default,
 * so overriding it is optional.
 */
package app.diag;

/**
 * Receives diagnostics by severity (ReportingHandler, DefaultReporter; the writers report their
 * failures to one).
 */
public interface Reporter {
    void info(Diagnostic diagnostic);

    void warning(Diagnostic diagnostic);

    void error(Diagnostic diagnostic);

    /** The severity that the diagnostic is to have instead of the given one; the same by default. */
    default Severity modifyDiagnosticsLevel(Severity level, Diagnostic diagnostic) {
        return level;
    }
}
