/*
 * A writer that does nothing: both static getters return the shared INSTANCE, isCacheable reports
 * false, reset has no effect, and collect returns null for any input.
 */
package app.collect;

import java.util.Collection;

import analysis.resolve.Context2;
import analysis.resolve.Descriptor;

public class Writer {
  public static final Writer INSTANCE = new Writer();

  public Writer(int unused) {
    this();
  }

  public Writer() {}

  public static Writer getDefaultInstance() {
    return INSTANCE;
  }

  public static Writer getInstance() {
    return INSTANCE;
  }

  public boolean isCacheable() {
    return false;
  }

  public void reset() {}

  public Collection collect(Source meta, Sink sink, Buffer buf, Context2 path,
                                        TypeNameWriter writer, Descriptor handler) {
    return null;
  }

  /**
   * Returns the shared TypeBuilderImpl.INSTANCE, not a new builder on each call.
   */
  public static TypeBuilder newTypeBuilder() {
    return TypeBuilderImpl.INSTANCE;
  }
}
