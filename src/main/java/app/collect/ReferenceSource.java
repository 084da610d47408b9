/*
 * Declares a single operation that computes a collection of types from a placement, bindings,
 * frame, environment, name writer and descriptor.
 */
package app.collect;

import java.util.Collection;

import analysis.resolve.Bindings;
import analysis.resolve.Context2;
import analysis.resolve.Descriptor;

public interface ReferenceSource {

  public abstract Collection computeTypes(Placement descriptor, Bindings scope, Frame type, Context2 env, TypeNameWriter other_mutInfo, Descriptor mutObj);
}
