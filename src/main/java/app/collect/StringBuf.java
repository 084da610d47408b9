/*
 * Gives a new StringBuilder already holding the text; of does the same as newBuilder, and a null
 * init appends "null".
 */
package app.collect;

public abstract class StringBuf {
  public static StringBuilder newBuilder(String init) {
    final StringBuilder builder = new StringBuilder();
    builder.append(init);
    return builder;
  }

  public static StringBuilder of(String init) {
    return newBuilder(init);
  }
}
