/*
 * Builds an ItemSource from a Tag and a mapping function.
 */
package app.collect;

import java.util.function.Function;

public interface MapTransformer {
   ItemSource transform(analysis.resolve.Tag tag, Function mapper);
}
