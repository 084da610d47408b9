/*
 * Builds a name by appending a tag's string form to a base.
 */
package app.collect;

import analysis.resolve.Tag;

public abstract class SignatureUtil {
  public static String concatSuffix(String baseName, Tag tag) {
    return baseName + tag;
  }
}
