/*
 * A reference to a synthesized method: its kind, the scope it was made for, and its key.
 */
package app.binding;

import analysis.resolve.Key;

/** A synthesized method, by reference, with its kind and context. */
public final class Dependency {
    public final SymbolTable.SymbolKey symbol;
    public final Scope scope;
    public final Key target;

    public Dependency(SymbolTable.SymbolKey symbol, Scope scope, Key target) {
        this.symbol = symbol;
        this.scope = scope;
        this.target = target;
    }
}
