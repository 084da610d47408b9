package app.binding;

import java.util.function.Function;

import analysis.resolve.DelegatingTypeMapper;
import analysis.resolve.Tag;
import analysis.resolve.WrapperBase;

import app.collect.BoundValue;

/**
 * Abstract base class for symbol bindings with scope support.
 */
public abstract class BaseBinding {
    private static final boolean assertionsDisabled = true;

    public final SymbolTable.SymbolKey symbol;
    public final Scope scope;

    public BaseBinding(SymbolTable.SymbolKey symbol, Scope scope) {
        boolean disabled = assertionsDisabled;
        // Symbol and scope must be non-null. These checks run only when assertionsDisabled is
        // false; otherwise nulls are stored.
        if (!disabled && symbol == null) {
            throw new AssertionError();
        }
        if (!disabled && scope == null) {
            throw new AssertionError();
        }
        this.symbol = symbol;
        this.scope = scope;
    }

    /**
     * Returns the symbol key for this binding.
     *
     * @return the symbol key
     */
    public final SymbolTable.SymbolKey getSymbol() {
        return symbol;
    }

    /**
     * Binds this binding to the given type mapper, returning a bound value if applicable.
     *
     * @param mapper the type mapper to use for binding
     * @return the bound value, or null if not bindable
     */
    public BoundValue bind(DelegatingTypeMapper mapper) {
        // A null result passes through. A non-null result that is not a BoundValue throws
        // ClassCastException. ScopedBinding implements BoundValue.
        return (BoundValue) rebindWith(mapper);
    }

    /**
     * Resolves this binding to a concrete resolved binding using the given registry.
     *
     * @param registry the frame registry for lookups
     * @return the resolved binding, or null if not resolvable
     */
    public abstract ResolvedBinding resolve(Function registry);

    /**
     * Transforms this binding to use new scope and type references.
     *
     * @param newScope the new scope for the binding
     * @param mapper the type mapper for key canonicalization
     * @return the rebound binding, or null if invalid
     */
    public abstract BaseBinding rebind(Scope newScope, DelegatingTypeMapper mapper);

    /**
     * Package-private, so only subclasses in this package can implement it.
     */
    abstract Tag getKey();

    /**
     * Returns the internal state associated with this binding.
     *
     * @return the internal state
     */
    public abstract WrapperBase getState();

    /**
     * Returns the scope for this binding.
     *
     * @return the scope
     */
    public final Scope getScope() {
        return scope;
    }

    /**
     * Returns this binding rebound to use the scope from the given type mapper.
     *
     * @param mapper the type mapper for scope remapping
     * @return a new binding with the updated scope, or null
     */
    public final BaseBinding rebindWith(DelegatingTypeMapper mapper) {
        // The scope is remapped first, then the subclass decides the result. It may return this
        // when nothing changed or null when incompatible, as ScopedBinding does.
        Scope newScope = scope.remap(mapper);
        return rebind(newScope, mapper);
    }
}
