/*
 * The base of synthesized items, holding a kind and a scope in final fields. Subclasses supply the
 * target frame, the package marker, whether the item is local or pending, and the parse callback.
 */
package app.binding;

import analysis.resolve.Frame;
import app.collect.MetadataMarker;
import app.collect.ParseCallback;

/**
 * A synthesized item with its definition: its kind, the context it was made for, and the class
 * that holds it.
 */
public abstract class ResolvedBinding {
    public final SymbolTable.SymbolKey symbol;
    public final Scope scope;

    public ResolvedBinding(SymbolTable.SymbolKey symbol, Scope scope) {
        this.symbol = symbol;
        this.scope = scope;
    }

    /**
     * Final, so a subclass cannot change what identifies the item.
     */
    public final SymbolTable.SymbolKey symbolKey() {
        return symbol;
    }

    public final Scope scope() {
        return scope;
    }

    public abstract Frame getTarget();

    public abstract MetadataMarker getPackage();

    /** An item of the program being compiled, rather than one read from elsewhere. */
    public abstract boolean isLocal();

    public abstract boolean isPending();

    /** The definition's parts, for a local item. */
    public abstract ParseCallback data();
}
