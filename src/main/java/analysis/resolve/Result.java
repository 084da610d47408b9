package analysis.resolve;

/** The outcome of a test that holds or not. */
public abstract class Result {
    public abstract boolean holds();
}
