/*
 * Accepts primitive, boolean and byte-array values and exposes a result through getValue and
 * describe.
 */
package app.collect;

public interface ValueWrapper2 {
  /**
   * Seeds the implementation with the fallback time source's default.
   */
  static ValueWrapper2 create() {

    return new ValueWrapperImpl(TimeSource.getFallback().getDefault());
  }

  void acceptDouble(double val);

  void acceptInt(int val);

  <T> T getValue();

  void acceptFloat(float val);

  void acceptLong(long val);

  String describe();

  void acceptBytes(byte[] data);

  void acceptBoolean(boolean val);
}
