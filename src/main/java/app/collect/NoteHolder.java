/*
 * Declares a single accessor returning the NoteSource this holder owns.
 */
package app.collect;

/**
 * The owner of a lambda that creates the extension writers of the property message it builds.
 */
public interface NoteHolder {
    NoteSource getNote();
}
