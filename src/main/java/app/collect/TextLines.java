/*
 * Creates line splitters and holds a shared line buffer built in the static initializer.
 */
package app.collect;

import java.util.logging.Logger;
import java.util.regex.Pattern;

public abstract class TextLines {
   public static final LineBuffer buffer;

   public static LineSplitter newLineSplitter() {
      int flags = Checks.flags;
      // CRLF is listed first so it matches as a single break rather than a CR followed by an LF.
      return new LineSplitter(Pattern.compile("\r\n|\n|\r"));
   }

   static {
      Logger.getLogger(TextLines.class.getName());
      buffer = new LineBuffer(0);
   }
}
