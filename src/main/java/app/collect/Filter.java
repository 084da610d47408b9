package app.collect;

import analysis.resolve.ClassDescriptor;

public interface Filter {
  /**
   * A single abstract method, so a lambda can implement it.
   */
  boolean accept(ClassDescriptor descriptor);
}
