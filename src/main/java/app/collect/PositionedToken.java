/*
 * Diagnostic that reports a span, a TextDescription built from a token's type, and a text label,
 * all three fixed at construction.
 */
package app.collect;

import analysis.resolve.Key;
import app.diag.Diagnostic;
import text.Describable;
import text.TextDescription;

public final class PositionedToken implements Diagnostic {

    public final Spans.Span position;
    public final TextDescription at;
    public final String text;

    public PositionedToken(Spans.Span position, Key token, String text) {
        this.position = position;
        // Only the token's type is kept; the Key itself is not stored.
        this.at = new TextDescription(token.getType());
        this.text = text;
    }

    @Override
    public final Spans.Span getSpan() {
        return position;
    }

    @Override
    public final Describable getPosition() {
        return at;
    }

    @Override
    public final String getLabel() {
        return text;
    }
}
