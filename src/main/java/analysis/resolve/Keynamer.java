package analysis.resolve;

/**
 * The program as a resolution picks a member in (app.graph.Mapper).
 */
public interface Keynamer {
}
