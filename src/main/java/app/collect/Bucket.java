package app.collect;

/** Where a resolver (AbstractResolver) binds and collects for a method; no file reads one. */
public interface Bucket {
}
