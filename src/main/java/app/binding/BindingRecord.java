/*
 * A ValueBinding for a synthesized class, with the class's frame as its target.
 */
package app.binding;

import analysis.resolve.Frame;

/** A synthesized class with its definition. */
public final class BindingRecord extends ValueBinding {
    public BindingRecord(SymbolTable.SymbolKey symbol, Scope scope, Frame target) {
        super(symbol, scope, target);
    }
}
