package app.collect;

/** An entry of a constant pool that an operation may be asked about. */
public interface PoolEntry {
}
