package app.collect;

/** The base of a record node; it has no members of its own. */
public abstract class BaseRecord {
}
