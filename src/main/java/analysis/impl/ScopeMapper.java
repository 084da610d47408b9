/*
 * Answers field lookups for one class context and remembers every link it finds. findDeclaration
 * binds the field to the holder and looks for the declaration in one of two ways: on the holder's
 * own frame alone when exact is set, or through declare, which this class inherits from Mapper. A
 * link that is found is cached in the registry under the field as it was given. findDescription
 * resolves a method on the caller's superclass for super calls. Callers set exact, defaultKind and
 * target directly, and of these only exact changes how lookups behave here.
 */
package analysis.impl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import analysis.resolve.ClassContext;
import analysis.resolve.Context2;
import analysis.resolve.Declaration;
import analysis.resolve.Descriptor2;
import analysis.resolve.Frame;
import analysis.resolve.Link;
import analysis.resolve.Tag;
import app.collect.Specs;
import app.graph.Mapper;

/**
 * The resolution of field accesses in a program as the IR's field instructions ask it (Invocation):
 * declarations looked up from a holder, the bindings it has cached, and the kind of value that is
 * inlined by default.
 */
public final class ScopeMapper extends Mapper {
    /** The bindings resolved so far, by field. */
    public static final class Registry {
        /**
         * The key is the field descriptor as passed in, not the reference bound to the holder, so
         * lookups of one field from two holders share one entry and the later link replaces the
         * earlier one. ConcurrentHashMap refuses null keys and values, which is why
         * findDeclaration checks for a null link before it puts.
         */
        public final Map<Descriptor2, Link> bindings = new ConcurrentHashMap<>();
    }

    private final Registry registry = new Registry();
    /** Whether a declaration must be on the holder itself (no supertype is searched). */
    public boolean exact;
    /** The kind of value that is inlined when nothing else tells (Checks.test), or null for none. */
    public Specs defaultKind;
    /**
     * What the program's methods are processed for, or null: a Flows.Continue goes on to the methods
     * that a rewriting synthesizes in the same pass (MethodEmitter).
     */
    public Object target;

    public ScopeMapper(ClassContext context) {
        super(context);
    }

    /** The field's declaration on the holder, or, unless exact, on its supertypes; cached once found. */
    public Declaration findDeclaration(Tag holder, Descriptor2 field, Context2 method) {
        // The field is rebound to the holder first, so the search starts at holder rather than at
        // the owner the field names.
        Descriptor2 reference = field.withOwner(holder, context.getDescriptor());
        Declaration declaration;
        // Exact mode looks only at the holder's own frame. An unknown holder or a missing link
        // gives a Declaration whose frame and link are null, never a null Declaration.
        if (exact) {
            Frame frame = context.lookupFrame(holder);
            Link link = frame == null ? null : frame.findLink(reference);
            declaration = link == null ? new Declaration(null, null) : new Declaration(frame, link);
        } else {
            declaration = declare(reference);
        }
        // Only found links are cached. A miss leaves the registry unchanged, so isCached stays
        // false until some lookup succeeds.
        if (declaration.getLink() != null) {
            registry.bindings.put(field, declaration.getLink());
        }
        return declaration;
    }

    public boolean isExact() {
        return exact;
    }

    /** True once a binding is cached. */
    public boolean isCached() {
        return !registry.bindings.isEmpty();
    }

    public Registry getRegistry() {
        return registry;
    }

    public Specs getDefault() {
        return defaultKind;
    }

    /**
     * The definition that a super call of the method from the class reaches, looked up from the
     * class's superclass, with the class that holds it; null when there is none (ValueResolver).
     */
    public analysis.resolve.Description findDescription(analysis.resolve.Key method, analysis.resolve.ElementInfo caller) {
        // A class with no superclass has nothing that a super call can reach, so the search stops
        // here.
        Tag superType = caller.getSuperType();
        if (superType == null) {
            return null;
        }
        // The method is rebound to the superclass, so a definition in the caller's own class is
        // never found. An unresolved result gives null, and a resolved one pairs its frame with
        // its target.
        analysis.resolve.Resolution found = resolve(method.withHolder(superType, context.getDescriptor()));
        return found.isResolved() ? new analysis.resolve.Environment(found.getFrame(), found.getTarget()) : null;
    }
}
