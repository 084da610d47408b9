package app.collect;

/** A switch over an enum met a constant that it has no case for. */
public final class UnhandledCaseException extends RuntimeException {
}
