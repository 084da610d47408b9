package app.collect;

/** What instruction rewritings (AbstractResolver) hand on to write type names through. */
public interface TypeNameWriter {
    /** The class that what a rewriting synthesizes is made for. */
    analysis.resolve.Frame createWriter();
}
