/*
 * A one-way conversion with a per-value test and a list form, convertAll, that never consults that
 * test.
 */
package app.convert;

import com.google.common.collect.ImmutableList;

/**
 * Converts values of type S to T; matches tells which values the converter is meant for.
 */
public abstract class Converter<T, S> {
  public abstract boolean matches(S value);

  public abstract T convert(S value);

  /** Each value converted, in order. */
  public ImmutableList<T> convertAll(Iterable<? extends S> values) {
    ImmutableList.Builder<T> result = ImmutableList.builder();
    for (S value : values) {
      // ImmutableList rejects nulls, so a null result from convert makes convertAll throw
      // NullPointerException.
      result.add(convert(value));
    }
    return result.build();
  }
}
