/*
 * IOException subtype that carries only a message.
 */
package app.collect;

import java.io.IOException;

public final class CodecException extends IOException {
   public CodecException(String message) {
      super(message);
   }
}
