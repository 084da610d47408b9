package app.collect;

/** What a handler (Handler) has found. */
public interface Report {
}
