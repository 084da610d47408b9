package app.collect;

/** A function from keys to values, the contract that the maps here share with plain lookups. */
public interface MapLike {
}
