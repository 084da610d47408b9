package analysis.resolve;

/** What a handler (app.collect.Handler) is asked about. */
public interface Query {
}
