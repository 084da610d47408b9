/*
 * Writes every diagnostic to standard error as one line prefixed by its kind; the three levels
 * differ only in that prefix.
 */
package app.collect;

import app.diag.Diagnostic;
import app.diag.Reporter;
import text.Describable;

/** The reporter that ReportingHandler hands on to when none is given: prints to standard error. */
public final class DefaultReporter implements Reporter {
    @Override
    public void info(Diagnostic diagnostic) {
        print("Info", diagnostic);
    }

    @Override
    public void warning(Diagnostic diagnostic) {
        print("Warning", diagnostic);
    }

    @Override
    public void error(Diagnostic diagnostic) {
        print("Error", diagnostic);
    }

    /** "Error in a/b.txt at line 3: text"; an unknown origin or position is left out. */
    public static String format(String kind, Diagnostic diagnostic) {
        StringBuilder text = new StringBuilder(kind);
        // Compared by reference with the shared empty span, so only that instance counts as having
        // no origin.
        if (diagnostic.getSpan() != Spans.Span.empty()) {
            text.append(" in ").append(diagnostic.getSpan());
        }
        // The same holds for the position: only the UNKNOWN instance is left out, and any other is
        // described.
        if (diagnostic.getPosition() != Describable.UNKNOWN) {
            text.append(" at ").append(diagnostic.getPosition().describe());
        }
        // E.g. kind "Warning" with no span and no position gives "Warning: " followed by the
        // label.
        return text.append(": ").append(diagnostic.getLabel()).toString();
    }

    private static void print(String kind, Diagnostic diagnostic) {
        System.err.println(format(kind, diagnostic));
    }
}
