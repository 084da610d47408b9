/*
 * Exposes a class's Tag reference alongside the Named and Indexed contracts.
 */
package app.collect;

import analysis.resolve.Tag;

public interface ClassHolder extends Named, Indexed {

  public abstract Tag getClassRef();
}
