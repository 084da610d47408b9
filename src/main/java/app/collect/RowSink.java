package app.collect;

import java.util.function.Function;

import analysis.resolve.Key;

/** Gives the code of a method that a plan adds, for the method; null for none (PlanBuilder). */
public interface RowSink extends Function<Key, ResultEmitter.Result> {
}
