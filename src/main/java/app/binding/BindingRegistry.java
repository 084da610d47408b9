package app.binding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import analysis.resolve.DelegatingTypeMapper;
import analysis.resolve.Tag;

/**
 * Registry of resolved bindings keyed by tag.
 */
public final class BindingRegistry {
    private static final boolean assertionsDisabled = true;

    // All bindings in the registry.
    public final ConcurrentHashMap bindings;

    public BindingRegistry() {
        bindings = new ConcurrentHashMap();
    }

    public BindingRegistry(int i) {
        // The int argument is ignored.
        this();
    }

    /**
     * Get bindings.
     *
     * @return the bindings
     */
    public static ConcurrentHashMap getBindings(BindingRegistry scoper) {
        return scoper.bindings;
    }

    /**
     * Get keys of all active bindings.
     *
     * @return list of active keys
     */
    public final List getActiveKeys() {
        // Sized for all bindings, but only keys of local bindings are kept. The result is an
        // unmodifiable snapshot.
        List result = new ArrayList(bindings.size());
        for (ResolvedBinding binding : (Collection<ResolvedBinding>) bindings.values()) {
            if (binding.isLocal()) {
                result.add(binding.data().elementInfo().getType());
            }
        }
        return Collections.unmodifiableList(result);
    }

    /**
     * Check if key is bound to given symbol.
     *
     * @param key keyed reference to check
     * @param symbolKey symbol to check
     * @return true if key is bound to symbol
     */
    public final boolean isBoundTo(Tag key, SymbolTable.SymbolKey symbolKey) {
        ResolvedBinding scoped = (ResolvedBinding) bindings.get(key);
        // The symbol key is compared by reference.
        return scoped != null && scoped.symbolKey() == symbolKey;
    }

    /**
     * Check if key is present in registry.
     *
     * @param key key to check
     * @return true if present
     */
    public final boolean hasKey(Tag key) {
        return bindings.containsKey(key);
    }

    public final void verify(DelegatingTypeMapper mapper) {
        // Rule: all keys are already canonical under the mapper. Checked only when
        // assertionsDisabled is false.
        if (!assertionsDisabled && !bindings.keySet().equals(mapper.canonicalKeys(bindings.keySet()))) {
            throw new java.lang.AssertionError();
        }
    }

    public final boolean isEmpty() {
        return this.bindings.isEmpty();
    }
}
