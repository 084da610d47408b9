package app.collect;

/** The entry set of a map with int values; its entries are {@link IntEntry}s. */
public interface IntEntrySet extends ObjSet {
}
