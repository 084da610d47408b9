package app.collect;

/**
 * Visits a version requirement of a Kotlin declaration.
 */
public abstract class ExceptionEntry {
}
