package analysis.resolve;

/** What a handler (app.collect.Handler) tells of a query. */
public interface Info {
}
