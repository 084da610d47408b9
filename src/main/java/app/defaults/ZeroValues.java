/*
 * Maps a type's numeric code to a shared zero constant, one class per code from 1 to 9.
 */
package app.defaults;

import app.types.Type;

public final class ZeroValues {

  public static ConstValue zeroOf(Type type) {
    switch (type.typeCode()) {
      case 1:
        return Basic.ZERO;
      case 2:
        return Scoped.ZERO;
      case 3:
        return Package.ZERO;
      case 4:
        return Nested.ZERO;
      case 5:
        return Record.ZERO;
      case 6:
        return Listed.ZERO;
      case 7:
        return Mapped.ZERO;
      case 8:
        return Tagged.ZERO;
      case 9:
        return Opaque.ZERO;
      // Codes outside 1–9 have no zero value, so the caller gets an exception naming the type.
      default:
        throw new UnsupportedOperationException("no zero for type: " + type.typeName());
    }
  }
}
