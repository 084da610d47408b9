/*
 * Holds the committed synthesized state: roots, a node index, a key index and the committed types.
 * Its static accessors read these fields. register checks that every committed type found in the
 * key index resolves in a given class lookup.
 */
package app.binding;

import java.util.IdentityHashMap;

import analysis.resolve.Tag;
import analysis.resolve.TypeVisitorBase;
import app.collect.CommittedTypes;
import app.collect.Index;

/**
 * The synthesized items the compiler has committed to: the classes (ScopedBinding) and methods
 * (Dependency) by type, and the synthesized types, over the classes the compilation started from.
 */
public final class Environment {
    /**
     * The starting state: null roots, empty indexes and no committed types.
     */
    public static final Environment EMPTY = new Environment(null, Index.EMPTY, Index.EMPTY, CommittedTypes.EMPTY);

    public final Object roots;
    public final Index nodeIndex;
    public final Index keyIndex;
    public final CommittedTypes graph;

    public Environment(Object roots, Index nodeIndex, Index keyIndex, CommittedTypes graph) {
        this.roots = roots;
        this.nodeIndex = nodeIndex;
        this.keyIndex = keyIndex;
        this.graph = graph;
    }

    public static Object rootsOf(Environment environment) {
        return environment.roots;
    }

    public static Index keyTypes(Environment environment) {
        return environment.keyIndex;
    }

    public static Index nodeTypes(Environment environment) {
        return environment.nodeIndex;
    }

    /** The index with the new items, by type, after its own. */
    public static Index buildIndex(IdentityHashMap added, Index index) {
        // Leaves index as it is and returns the result of plus with the added items.
        return index.plus(added);
    }

    /** True when every synthesized class is a program class of the classes given. */
    public boolean register(TypeVisitorBase classes) {
        // Only types found in the key index are checked, and the first one that is missing gives
        // false. With no committed types the result is true.
        for (Tag type : graph.types()) {
            if (keyIndex.containsKey(type) && classes.lookup(type) == null) {
                return false;
            }
        }
        return true;
    }
}
