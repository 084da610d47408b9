/*
 * Returns normally for a well-formed type annotation target value and throws
 * IllegalArgumentException otherwise.
 */
package app.collect;

/**
 * Checks a type annotation target value: its sort must be one of the JVMS target types, and the
 * bits that its sort does not use must be zero.
 */
public final class TypeReferenceChecks {
  private TypeReferenceChecks() {
  }

  public static void checkTypeRef(final int typeRef) {
    int mask;
    // The sort is the top byte, and the unsigned shift keeps it in 0..255 whatever the sign of
    // typeRef.
    switch (typeRef >>> 24) {
      case 0x00: case 0x01: case 0x16:
        mask = 0xFFFF0000;
        break;
      case 0x13: case 0x14: case 0x15: case 0x40: case 0x41: case 0x43: case 0x44: case 0x45: case 0x46:
        mask = 0xFF000000;
        break;
      case 0x10: case 0x11: case 0x12: case 0x17: case 0x42:
        mask = 0xFFFFFF00;
        break;
      case 0x47: case 0x48: case 0x49: case 0x4A: case 0x4B:
        mask = 0xFF0000FF;
        break;
      default:
        throw new IllegalArgumentException("Invalid type reference sort 0x" + Integer.toHexString(typeRef >>> 24));
    }
    // Bits outside the sort's mask must be clear: 0x00010000 has sort 0 and mask 0xFFFF0000 and
    // passes, while 0x00010001 sets bit 0 and throws.
    if ((typeRef & ~mask) != 0) {
      throw new IllegalArgumentException("Invalid type reference 0x" + Integer.toHexString(typeRef));
    }
  }
}
