package app.collect;

/** A class-file store into a local, as CodeSequenceFilter's patterns name it. */
public final class Store extends CfExpr {
}
