package app.collect;

/**
 * The builder of a property message, which property writers fill.
 */
public interface NoteSource {
}
