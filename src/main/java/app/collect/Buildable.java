package app.collect;

/**
 * A model that a visitor builds and that replays itself onto another visitor.
 */
public interface Buildable {
}
