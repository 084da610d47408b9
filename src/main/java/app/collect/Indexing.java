package app.collect;

/** How a run indexes its classes (ProgramOptions.Settings.mode; null: in order). */
public abstract class Indexing {
    /** Asynchronous indexing. */
    public static final class Async extends Indexing {
    }
}
