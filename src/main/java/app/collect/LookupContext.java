package app.collect;

/** Where the naming (app.parser.Config) looks an entry's name up: the program (ClassContext). */
public interface LookupContext {
}
