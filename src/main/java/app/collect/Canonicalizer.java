/*
 * Hands a tag to the given transformer's canonicalize together with NodeTransformer.current() and
 * returns the result.
 */
package app.collect;

import analysis.resolve.NodeTransformer;
import analysis.resolve.Tag;

public abstract class Canonicalizer {
  public static Tag canonicalize(NodeTransformer transformer, Tag tag) {
    return transformer.canonicalize(NodeTransformer.current(), tag);
  }
}
