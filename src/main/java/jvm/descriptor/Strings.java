/*
 * Converts a sequence of CharSequence values to an immutable list of String through a shared
 * Converter that treats only String instances as matching and turns each value into its toString()
 * text.
 */
package jvm.descriptor;

import com.google.common.collect.ImmutableList;

import app.convert.Converter;

public final class Strings {
  public static ImmutableList<String> toStringList(Iterable<? extends CharSequence> strings) {
    return stringConverter.convertAll(strings);
  }

  public static final Converter<String, CharSequence> stringConverter
      = new Converter<String, CharSequence>() {
        @Override public boolean matches(CharSequence x) {
          return x instanceof String;
        }
        @Override public String convert(CharSequence x) {
          return x.toString();
        }
      };
}
