/*
 * Adds a final Tag key to BaseBinding and returns that same key from getKey and getState.
 */
package app.binding;

import analysis.resolve.Tag;
import analysis.resolve.WrapperBase;

/**
 * A binding associated with a type key.
 */
public abstract class TypedBinding extends BaseBinding {
    public final Tag key;

    public TypedBinding(SymbolTable.SymbolKey symbol, Scope scope, Tag key) {
        super(symbol, scope);
        this.key = key;
    }

    @Override
    public final Tag getKey() {
        return this.key;
    }

    @Override
    public final WrapperBase getState() {
        return this.key;
    }
}
