/*
 * A holder for diagnostics that is never instantiated; Snapshot reports method and field counts
 * that exceed one dex file's index range.
 */
package app.collect;

import app.diag.Diagnostic;
import text.Describable;

/**
 * Diagnostics about the limits of a dex file.
 */
public final class ReportFlags {
    private ReportFlags() {
    }

    /** The methods and fields one dex file would refer to, past what a dex file can index. */
    public static final class Snapshot implements Diagnostic {
        public final boolean singleFile;
        public final int methods;
        public final int fields;

        public Snapshot(boolean singleFile, int methods, int fields) {
            this.singleFile = singleFile;
            this.methods = methods;
            this.fields = fields;
        }

        @Override
        public Spans.Span getSpan() {
            // The diagnostic concerns a whole set of classes, so it has an empty span and an
            // unknown position.
            return Spans.Span.empty();
        }

        @Override
        public Describable getPosition() {
            return Describable.UNKNOWN;
        }

        @Override
        public String getLabel() {
            // With methods 70000, fields 100 and singleFile false, the label ends "refer to 70000
            // methods and 100 fields".
            return "One dex file can refer to at most 65536 methods and 65536 fields; these classes refer to "
                    + methods + " methods and " + fields + " fields"
                    + (singleFile ? ", and they have to stay in one dex file" : "");
        }
    }
}
