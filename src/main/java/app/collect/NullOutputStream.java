/*
 * OutputStream that discards every byte written. The two array overloads still throw
 * NullPointerException for a null array through getClass, while the single-byte write does nothing
 * at all.
 */
package app.collect;

import java.io.OutputStream;

public final class NullOutputStream extends OutputStream {

  @Override
  public final void write(final byte[] bytes) {
    final int flags = Checks.flags;
    bytes.getClass();
  }

  @Override
  public final void write(final byte[] bytes, final int offset, final int length) {
    final int flags = Checks.flags;
    bytes.getClass();
  }

  @Override
  public final void write(final int b) {
  }

  @Override
  public final String toString() {
    return "ByteStreams.nullOutputStream()";
  }
}
