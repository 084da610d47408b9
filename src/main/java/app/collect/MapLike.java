package app.collect;

/** A map of keys to values, of whatever kind. */
public interface MapLike {
}
