/*
 * Substitutor that changes nothing: substitute, substituteName and approximate each return their
 * argument unchanged.
 */
package app.collect;

import analysis.resolve.Tag;

public final class IdentityTransform extends TypeSubstitutor {

  public IdentityTransform() {}

  @Override
  public final Tag substitute(Tag source) {
    return source;
  }

  @Override
  public final String substituteName(String name) {
    return name;
  }

  @Override
  public final Tag approximate(Tag source) {
    return source;
  }
}
