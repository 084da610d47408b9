/*
 * Keeps a fixed, insertion-ordered set of type tags and answers whether a local's type or a call's
 * holder is in it.
 */
package app.collect;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import analysis.resolve.Tag;

/**
 * The types that are known where a class is checked.
 */
public class Scope {
    private final Set<Tag> symbols;

    public Scope(Collection<Tag> symbols) {
        // The tags are copied into a LinkedHashSet and wrapped read-only, so duplicates collapse
        // and later changes to the caller's collection do not reach the scope.
        this.symbols = Collections.unmodifiableSet(new LinkedHashSet<>(symbols));
    }

    /** True when the type of the named local that the value is in is one the scope knows. */
    public boolean check(analysis.resolve.ColumnRef name, Block value) {
        // All three conditions must hold: the value has a local, the local's name equals name, and
        // its type is in the set.
        return value.local != null && value.local.name.equals(name) && symbols.contains(value.local.type);
    }

    /** True when the holder of the method that the call names is one the scope knows. */
    public boolean check(Invoke call) {
        // A call with no callee is never in scope.
        return call.getCallee() != null && symbols.contains(call.getCallee().getHolder());
    }

    public static Set<Tag> symbolsOf(Scope scope) {
        // The returned set is the unmodifiable one, so callers cannot change the scope through it.
        return scope.symbols;
    }
}
