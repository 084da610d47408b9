package app.collect;

/** What is known of where a LazyValue comes from. */
public abstract class MetaInfo {
}
