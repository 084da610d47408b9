/*
 * Declared in rising gravity, so ordinal order is INFO, WARNING, ERROR.
 */
package app.diag;

/** How grave a diagnostic is; a Reporter gets each one through the method of its severity. */
public enum Severity {
    INFO, WARNING, ERROR
}
