/*
 * A single-method sink that receives a method key paired with the context in which it was reached.
 */
package app.graph;

import analysis.resolve.Context2;
import analysis.resolve.Key;

/**
 * Where an event visitor (app.collect.Visitor) writes what an event leads to: a method together
 * with the context it is reached in. CodeSequenceFilter calls it Types.Sink.
 */
public interface Order {
    void write(Key key, Context2 context);
}
