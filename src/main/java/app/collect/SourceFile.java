package app.collect;

import java.nio.file.Path;

/**
 * Describes a source file by its path, span, content and name.
 */
public interface SourceFile {
   Path getPath();

   Spans.Span getSpan();

   String getContent();

   String getName();
}
