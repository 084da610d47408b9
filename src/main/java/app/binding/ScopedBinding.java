package app.binding;

import java.util.function.Function;

import analysis.resolve.DelegatingTypeMapper;
import analysis.resolve.Frame;
import analysis.resolve.FrameView;
import analysis.resolve.NodeTransformer;
import analysis.resolve.Tag;

import app.collect.BoundValue;

/**
 * A symbol binding associated with a specific scoping rule,
 * determining where the symbol is visible.
 */
public final class ScopedBinding extends TypedBinding implements BoundValue {
    public static final boolean assertionsDisabled = true;

    public ScopedBinding(SymbolTable.SymbolKey symbol, Scope scope, Tag key) {
        super(symbol, scope, key);
    }

    /**
     * Resolves this binding to a concrete resolved binding
     * by looking up the frame for the target type.
     *
     * @param registry the frame registry for lookups
     * @return the resolved binding, or null if no frame is stored
     */
    @Override
    public final ResolvedBinding resolve(Function registry) {
        // The registry is queried with this binding's key and the result is cast to Frame, so a
        // non-null value of another type throws ClassCastException. A null result means no frame
        // is stored.
        FrameView view = (Frame) registry.apply(key);
        if (view == null) return null;
        // Expects a valid frame. This check runs only when assertionsDisabled is false.
        if (!assertionsDisabled && !view.isValid()) {
            throw new AssertionError();
        }
        return new BindingRecord(symbol, scope, view.getDescriptor());
    }

    /**
     * Transforms this binding to use new scope and type references
     * by applying the delegating canonicalization mapper.
     *
     * @param newScope the new scope for the binding
     * @param mapper the type mapper for key canonicalization
     * @return the rebound binding, or null if the keys are incompatible
     */
    @Override
    public final BaseBinding rebind(Scope newScope, DelegatingTypeMapper mapper) {
        Tag newKey = mapper.canonicalize(NodeTransformer.current(), key);
        Tag oldKey = key;
        // A changed key is rejected when the mapper reports the old and new keys as
        // unrelated, and the rebind yields null. Keys are compared by reference.
        if (oldKey != newKey && mapper.areUnrelated(oldKey, newKey)) {
            return null;
        }
        // Returns this unchanged only when both scope and key are the same references.
        return newScope == getScope() && newKey == oldKey
            ? this
            : new ScopedBinding(getSymbol(), newScope, newKey);
    }
}
