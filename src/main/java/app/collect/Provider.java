/*
 * Declares a getSource that returns a Descriptor2 for sourced types.
 */
package app.collect;

import analysis.resolve.Descriptor2;

public interface Provider extends Sourced {

  public abstract Descriptor2 getSource();
}
