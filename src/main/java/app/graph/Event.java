package app.graph;

/**
 * What a member rule reports while it matches, such as a member it matched.
 */
public interface Event {
}
