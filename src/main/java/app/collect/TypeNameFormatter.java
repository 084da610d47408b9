/*
 * Appends a tag's display name and then the suffix to the builder and returns its whole content.
 * With builder "x", name "Foo" and suffix "[]", the result is "xFoo[]".
 */
package app.collect;

import analysis.resolve.Tag;

public abstract class TypeNameFormatter {
   public static String appendTypeName(Tag tag, StringBuilder builder, String suffix) {
      final var name = tag.getDisplayName();
      builder.append(name);
      builder.append(suffix);
      return builder.toString();
   }
}
