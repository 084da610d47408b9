package app.collect;

import analysis.resolve.Key;
import app.diagnostic.Diagnostic;

public final class PositionedToken implements Diagnostic {

    public final TypeDesc.Span position;
    public final Locations.TextDescription at;
    public final String text;

    /**
     * The location is read from token once here. Later changes to the token are not seen.
     */
    public PositionedToken(TypeDesc.Span position, Key token, String text) {
        this.position = position;
        this.at = new Locations.TextDescription(token.getLocation());
        this.text = text;
    }

    @Override
    public final TypeDesc.Span getSpan() {
        return position;
    }

    @Override
    public final Locations.Describable getPosition() {
        return at;
    }

    @Override
    public final String getLabel() {
        return text;
    }
}
