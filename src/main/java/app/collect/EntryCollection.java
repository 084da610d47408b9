package app.collect;

/** The entry set of a map from ints or identities to values. */
public interface EntryCollection extends ObjSet {
}
