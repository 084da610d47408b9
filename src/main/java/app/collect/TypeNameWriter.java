package app.collect;

/** What instruction rewritings (AbstractResolver) hand on to write type names through. */
public interface TypeNameWriter {
}
