package app.collect;

/** A scope that a TypeBuilder's writer is built for; no file calls a member of one. */
public interface Element2 {
}
