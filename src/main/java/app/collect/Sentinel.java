package app.collect;

/** A value that stands for no other: it is equal only to itself. */
public final class Sentinel {
}
