/*
 * Declares a single yes-or-no test applied to a Tag.
 */
package app.collect;

import analysis.resolve.Tag;

public interface Filter {
  boolean accept(Tag descriptor);
}
