/*
 * Routes each diagnostic to a delegate Reporter after the delegate and then each registered filter
 * may change its severity. An error also stores a WrappedFailure in pendingError. failFast throws
 * that failure at once, and checkErrors throws it later wrapped in a RuntimeException. The
 * no-argument constructor uses a DefaultReporter as the delegate.
 */
package app.collect;

import java.util.ArrayList;

import app.diag.Diagnostic;
import app.diag.Reporter;
import app.diag.Severity;
import errors.Fault;

public class ReportingHandler implements Reporter {
    /**
     * Filters run in list order, and each one receives the severity returned by the filter before
     * it.
     */
    public final  ArrayList filters = new ArrayList();
    public final  Reporter delegate;
    public WrappedFailure pendingError;

    public ReportingHandler() {
        this(new DefaultReporter());
    }

    public ReportingHandler(final Reporter delegate) {
        this.pendingError = null;
        this.delegate = delegate;
    }

    @Override
    public synchronized void error(final Diagnostic Diagnostic) {
        report(Severity.ERROR, Diagnostic);
    }

    @Override
    public final synchronized void info(final Diagnostic Diagnostic) {
        report(Severity.INFO, Diagnostic);
    }

    @Override
    public synchronized void warning(final Diagnostic Diagnostic) {
        report(Severity.WARNING, Diagnostic);
    }

    public final void failFast(final Diagnostic Diagnostic) {
        // A null severity skips the delegate's adjustment and the filters and forces ERROR, so
        // pendingError is set by the time the next line throws it.
        report(null, Diagnostic);
        throw this.pendingError;
    }

    public final void report(Severity initialSeverity, final Diagnostic Diagnostic) {
        if (initialSeverity == null) {
            initialSeverity = Severity.ERROR;
        } else {
            // A null from the delegate keeps the requested level.
            Severity actualSeverity = delegate.modifyDiagnosticsLevel(initialSeverity, Diagnostic);
            if (actualSeverity != null) {
                initialSeverity = actualSeverity;
            }
            for (final TypeFilter filter : (ArrayList<TypeFilter>) this.filters) {
                // Each filter's result replaces the severity outright, so the last filter in the
                // list has the final say.
                initialSeverity = filter.findMatch(initialSeverity, Diagnostic);
            }
        }
        switch (initialSeverity) {
            case INFO: {
                this.delegate.info(Diagnostic);
                break;
            }
            case WARNING: {
                this.delegate.warning(Diagnostic);
                break;
            }
            case ERROR: {
                // pendingError is set before the delegate is told, so the error stays recorded
                // even if delegate.error throws.
                this.pendingError = new WrappedFailure(Diagnostic);
                this.delegate.error(Diagnostic);
                break;
            }
            // Any severity other than the three handled above throws ValidationException.
            default: {
                throw new ValidationException();
            }
        }
    }

    public void reportError(final String errorMsg) {
        error(new Fault(errorMsg));
    }

    public void reportWarning(final String warnMsg) {
        warning(new Fault(warnMsg));
    }

    public RuntimeException failWith(final String failMessage) {
        failFast(new Fault(failMessage));
        // failFast throws before this line is reached. The RuntimeException return type lets
        // callers write throw failWith(...).
        throw null;
    }

    public synchronized void checkErrors() {
        if (this.pendingError != null) {
            throw new RuntimeException(this.pendingError);
        }
    }
}
