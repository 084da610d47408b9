package app.collect;

/** The options of a compilation that edits of the IR are handed; no edit reads one yet. */
public class Input2 {
}
