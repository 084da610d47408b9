/*
 * Exposes primary and fallback EscaperFactory instances and an option-based escaped check.
 */
package escape;

import escape.spi.EscaperFactory;

public interface Escaper {

    EscaperFactory getEscaper();

    EscaperFactory getFallbackEscaper();

    boolean isEscaped(final EscaperFactory.Option... options);
}
