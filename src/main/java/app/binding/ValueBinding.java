package app.binding;

import analysis.resolve.Frame;

import app.collect.MetadataMarker;
import app.collect.ParseCallback;

// A resolved binding backed by a frame.
public abstract class ValueBinding extends ResolvedBinding {
    public final Frame target;

    public ValueBinding(final SymbolTable.SymbolKey symbol, final Scope scope, final Frame target) {
        super(symbol, scope);
        this.target = target;
    }

    @Override
    public final Frame getTarget() {
        return target;
    }

    @Override
    public MetadataMarker getPackage() {
        // Frame-backed values carry no package marker, so callers must handle null.
        return null;
    }

    /**
     * Check if this value is local.
     *
     * @return true if the value is local
     */
    @Override
    public boolean isLocal() {
        // Locality is decided by runtime type alone: only BindingSite instances count as local.
        return this instanceof BindingSite;
    }

    @Override
    public boolean isPending() {
        return false;
    }

    @Override
    public ParseCallback data() {
        return null;
    }
}
