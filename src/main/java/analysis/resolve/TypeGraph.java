/*
 * An immutable bundle of the parts of a built application. Each part is passed to the constructor
 * and stored as given without copying, so the collections are shared with whoever built them. The
 * static baseTypesOf and overridesOf just return two of those fields. TypeVisitor's graph
 * constructor reads programClasses, registry, scope, flags, columnRef, extras and excluded back
 * out to start another build.
 */
package analysis.resolve;

import java.util.List;
import java.util.Map;

import app.collect.Buffer2;
import app.collect.ImmutableCollection;
import app.collect.PackedMap;

/**
 * An application as TypeSetBuilder builds it: its program and class-path classes by type, the
 * program classes, the class-path classes, the classes that stand in for types (overrides, by
 * type) and the classes left out, with the parts it was built with.
 */
public final class TypeGraph {
    public final Descriptor registry;
    public final ClassContext<?> scope;
    public final PackedMap types;
    public final PackedMap overrides;
    public final Buffer2 programClasses;
    public final ImmutableCollection baseTypes;
    public final Buffer2 excluded;
    public final ProgramOptions flags;
    public final ColumnRef columnRef;
    public final List<Object> extras;

    /** The int argument is not used. */
    public TypeGraph(Descriptor registry, ClassContext<?> scope, PackedMap types, PackedMap overrides,
            Buffer2 programClasses, ImmutableCollection baseTypes, Buffer2 excluded, ProgramOptions flags,
            ColumnRef columnRef, List<Object> extras, int unused) {
        this.registry = registry;
        this.scope = scope;
        this.types = types;
        this.overrides = overrides;
        this.programClasses = programClasses;
        this.baseTypes = baseTypes;
        this.excluded = excluded;
        this.flags = flags;
        this.columnRef = columnRef;
        this.extras = extras;
    }

    public static ImmutableCollection baseTypesOf(TypeGraph graph) {
        return graph.baseTypes;
    }

    public static Map overridesOf(TypeGraph graph) {
        // Returns the PackedMap field typed as a raw Map, which compiles only because PackedMap is
        // a Map.
        return graph.overrides;
    }
}
