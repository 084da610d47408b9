package app.collect;

/** A class-file load of a local, as CodeSequenceFilter's patterns name it. */
public final class Load extends CfExpr {
}
