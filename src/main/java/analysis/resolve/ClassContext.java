/*
 * Holds one compilation's view of the program: the item factory, the class definitions keyed by
 * type, the current reference rewriting, the options, and many per-run tables that analyses read.
 * Most accessors are aliases that return the same descriptor, the same options or this object.
 * Every lookup from a type to its definition goes through lookup(Tag) over one concurrent map. The
 * stores are concurrent sets and maps, which accept additions from several threads. The flow tag
 * and the scope mapper are built lazily under this object's lock. A context given a parent marks
 * its options transient and then allows folding.
 */
package analysis.resolve;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import app.binding.Pattern2;
import app.collect.ItemSource;
import app.collect.LookupContext;
import app.graph.Lookup;

/**
 * The view of the whole program: the item factory and the class definitions by type, which it
 * hands out as a Resolver.
 */
public class ClassContext<T> implements Resolver, LookupContext {
    /**
     * The one item factory. descriptor, getDescriptor, schema, getRoot, getReflection, reflection,
     * getContext, getNamespace, getEnvironment and current all return it.
     */
    private final Descriptor descriptor;
    /**
     * Holds at most one definition per type, keyed by the frame's own type. ConcurrentHashMap
     * rejects null keys, so looking up null throws NullPointerException.
     */
    private final ConcurrentHashMap<Tag, Frame> frames = new ConcurrentHashMap<>();
    /**
     * Starts as the default rewriting. setTransformer swaps it, and every reader, including Types
     * and Code.resolveHandler, gets whichever rewriting is current when it asks.
     */
    private NodeTransformer transformer = Defaults.instance();

    /** How forwarding calls pass primitive values (MethodCallBuilder). */
    public final app.collect.ConversionResolver caster = new app.collect.ConversionResolver(this);

    /** The argument infos of instance initializer analysis, one per index (InstanceInitializerAnalysis). */
    private final app.collect.IndexCache indexCache = new app.collect.IndexCache();

    public ClassContext(Descriptor descriptor) {
        this.descriptor = descriptor;
    }

    /** Records the method's dex code, as Layout.read reads it, on its definition. */
    public final void setCode(Element method, Layout code) {
        // The code is stored on the Element itself, so any context holding the same element sees
        // it, and codeOf reads it back.
        method.layout = code;
    }

    /** The method's dex code, or null when none was read. */
    public final Layout codeOf(Element method) {
        return method.layout;
    }

    public final app.collect.IndexCache indexCache() {
        return indexCache;
    }

    /** Adds a class definition; a second one for the same type replaces the first. */
    public final Frame addFrame(Frame frame) {
        // Returns the replaced definition, or null when the type was new.
        return frames.put(frame.type, frame);
    }

    public final Collection<Frame> getFrames() {
        // A read-only live view: definitions added later show up, and callers cannot remove any.
        return Collections.unmodifiableCollection(frames.values());
    }

    public final Descriptor getDescriptor() {
        return descriptor;
    }

    public final Descriptor descriptor() {
        return descriptor;
    }

    /** The rewriting that maps the program's references as first read to the current ones. */
    public final NodeTransformer getTransformer() {
        return transformer;
    }

    public final ProgramOptions options() {
        return options;
    }

    // What a flow analysis (FlowAnalyzer) reads: the flags of what it keeps, the annotation it
    // follows, the frames by type, and the keys it records.
    private app.collect.FlowUtil.FlowTag flowTag;
    /**
     * Keys from recordKeys build up across calls, and a key added twice is kept once.
     */
    private final Set<Object> recordedKeys = ConcurrentHashMap.newKeySet();

    public final app.collect.Flags.Options flags() {
        return options.flags;
    }

    /**
     * Synchronized lazy creation, so concurrent first callers all get the same tag, built from the
     * annotation's type descriptor. getScope takes the same lock.
     */
    public final synchronized app.collect.FlowUtil.FlowTag flowTag() {
        if (flowTag == null) {
            flowTag = new app.collect.FlowUtil.FlowTag(descriptor.createTag("Lkotlin/Metadata;"));
        }
        return flowTag;
    }

    public final ClassContext<T> frameIndex() {
        return this;
    }

    public final void recordKeys(Set<?> keys) {
        recordedKeys.addAll(keys);
    }

    public final Set<Object> recordedKeys() {
        return recordedKeys;
    }

    /** What makes the classes of a plan (PlanBuilder): the maker of synthesized classes. */
    public final app.binding.SyntheticItems planner() {
        // Returns the same object as getBuilder, so planning and lowering share one set of
        // synthesized classes.
        return getBuilder();
    }

    /** The item factory, as a plan names its methods through it. */
    public final Descriptor schema() {
        return descriptor;
    }

    public final NodeTransformer resolver() {
        return transformer;
    }

    public final void setTransformer(NodeTransformer transformer) {
        this.transformer = transformer;
    }

    public final Descriptor getRoot() {
        return descriptor;
    }

    public final Descriptor getReflection() {
        return descriptor;
    }

    public final Descriptor reflection() {
        return descriptor;
    }

    public final Descriptor getContext() {
        return descriptor;
    }

    public final ClassContext<T> getResolver() {
        return this;
    }

    public final Frame resolveKey(Tag type) {
        return lookup(type);
    }

    /** The class definition of the type, or null. */
    public final Frame lookup(Tag type) {
        // Every alias that maps a type to its definition (resolveKey, lookupFrame, findFrame,
        // find, frameFor, frame) ends here. An unknown type gives null.
        return frames.get(type);
    }

    public final Frame lookupFrame(Tag type) {
        return lookup(type);
    }

    public final Frame findFrame(Tag type) {
        return lookup(type);
    }

    public final Frame find(Tag type) {
        return lookup(type);
    }

    public final Frame frameFor(Tag type) {
        return lookup(type);
    }

    public final ClassContext<T> getElements() {
        return this;
    }

    /** The program classes. */
    public final ElementInfo[] getItems() {
        List<ElementInfo> items = new ArrayList<>();
        // Only definitions that are ElementInfo instances are kept. The array follows the map's
        // iteration order, which is unspecified.
        for (Frame frame : frames.values()) {
            if (frame instanceof ElementInfo) {
                items.add((ElementInfo) frame);
            }
        }
        return items.toArray(new ElementInfo[0]);
    }

    /** The definitions found for the type: none or one. */
    public final ItemSource toPackage(Tag type) {
        // The lookup happens once, here, so a definition added after the source is made is not
        // seen by it.
        Frame frame = lookup(type);
        return new ItemSource() {
            @Override
            public void forEachItem(Consumer<Frame> consumer) {
                if (frame != null) {
                    consumer.accept(frame);
                }
            }

            /** As for the empty source, false means that there is no definition. */
            @Override
            public boolean isExhausted() {
                return frame != null;
            }

            @Override
            public Frame nextItem() {
                // Does not advance: each call returns the same definition, or null when the type
                // had none.
                return frame;
            }
        };
    }

    // What a Token's code is emitted through: the codes bound in this run, and this context.
    private final app.emit.Accumulator accumulator = new app.emit.Accumulator();

    public final app.emit.Accumulator getAccumulator() {
        return accumulator;
    }

    public final ClassContext<T> forEmit() {
        return this;
    }

    // The class being processed: what is written for it names it by default (ResolvedSource).
    public ElementInfo classInfo;

    public final ClassContext<T> getFrame() {
        return this;
    }

    /** The options, as the limits of what merging writes are read from them (SectionWriter). */
    public final ProgramOptions getPool() {
        return options;
    }

    // What the whole-program analyses read: options, what the configuration keeps, the classes by kind.
    private final ProgramOptions options = new ProgramOptions();
    /**
     * Built once with the synthetic access flag. getPattern and pattern both return this instance.
     */
    private final Pattern2 synthetic = new Pattern2(AccessFlags.SYNTHETIC);
    /**
     * Null until setLookup, after which lookup() returns whatever was last set.
     */
    private Lookup keepInfo;
    /**
     * Starts as a Split built with a null argument, until setNode replaces it.
     */
    private Split split = new Split(null);

    public final ProgramOptions getOptions() {
        return options;
    }

    /** The types that the program's renaming maps, to their new types. */
    public final Mappings mappings = new Mappings();

    public final ProgramOptions environment() {
        return options;
    }

    /** The resolution of member references in this program (app.resolve.MethodResolver). */
    public final app.graph.Mapper getMapper() {
        // Makes a new Mapper bound to this context on each call. Overrides.isOverridden may make
        // one for each candidate it tests.
        return new app.graph.Mapper(this);
    }

    /** The flags that mark a class the compiler made. */
    public final Pattern2 getPattern() {
        return synthetic;
    }

    public final Pattern2 pattern() {
        return synthetic;
    }

    /** The part of the program this context processes. */
    public final Split node() {
        return split;
    }

    public final void setNode(Split split) {
        this.split = split;
    }

    public final ClassData getData() {
        // Makes a fresh ClassData on each call. It reads the frames live, so it reflects
        // definitions added since.
        return new ClassData(this);
    }

    /** What the configuration keeps, or null when nothing is known of it. */
    public final Lookup lookup() {
        return keepInfo;
    }

    public final void setLookup(Lookup keepInfo) {
        this.keepInfo = keepInfo;
    }

    // Round-based resolution: the classes waiting for it, and the types it collects.
    private final PendingItems pending = new PendingItems();
    /**
     * Filled by addTypes. collectedTypes exposes it as a read-only but live set.
     */
    private final Set<Object> collectedTypes = ConcurrentHashMap.newKeySet();

    public final PendingItems getPending() {
        return pending;
    }

    public final void addTypes(Set<Object> types) {
        collectedTypes.addAll(types);
    }

    public final Set<Object> collectedTypes() {
        return Collections.unmodifiableSet(collectedTypes);
    }

    // The mark of this run on the class graph's edges (ClassGraphWriter).
    private final app.collect.GraphTag tag = new app.collect.GraphTag();

    public final app.collect.GraphTag getTag() {
        return tag;
    }

    // A context for a part of the program has the context of the whole as its parent (BatchDispatcher).
    private ClassContext<?> parent;

    public final ClassContext<?> getParent() {
        return parent;
    }

    /** Makes this a transient context for a part of the parent's program. */
    public final void setParent(ClassContext<?> parent) {
        // Setting a parent also marks the options transient, and passing null clears both.
        // allowsFold reads the same field, so it follows this call.
        this.parent = parent;
        options.setTransient(parent != null);
    }

    public final ProgramOptions.Settings getSettings() {
        return options.settings;
    }

    // Collecting what the classes of a dex file refer to (ReferenceTracker).

    /** The rewriting that the references are read through. */
    public final NodeTransformer createTransformer() {
        return transformer;
    }

    /** The item factory, which a class's references are reported with. */
    public final Descriptor getNamespace() {
        return descriptor;
    }

    // What the rules' matching reads (app.graph.ReferenceWalker).

    /** The lookup of methods in the classes of this context. */
    public final Context view() {
        // Makes a new Context bound to this context on each call.
        return new Context(this);
    }

    public final Frame frame(Tag type) {
        return lookup(type);
    }

    // Copying the classes whose types the run replaces onto their replacements (MethodRemapper).

    /** The run's options, with the types it replaces (metadata). */
    public final ProgramOptions getState() {
        return options;
    }

    /** The item factory, from which a moved method takes its new reference. */
    public final Descriptor getEnvironment() {
        return descriptor;
    }

    /** A class that the analyses leave alone. */
    public final boolean isExcluded(ElementInfo type) {
        // Decided entirely by the class's own isSkipped.
        return type.isSkipped();
    }

    /** The item factory of the program being compiled. */
    public final Descriptor current() {
        return descriptor;
    }

    /** The source debug extension of the class, or null for none or no class. */
    public final Target.Binding<ColumnRef> targetOf(Frame frame) {
        // A null frame gives null rather than an exception.
        return frame == null ? null : frame.getDebugExtension();
    }

    // How the IR's field instructions resolve in this program (Invocation).
    private analysis.impl.ScopeMapper scope;
    /** Whether field accesses resolve through the cached scope rather than the class definitions. */
    public boolean localLookup;
    /** The entries that name a class, by type (Invocation.canInline). */
    public final Symbols symbols = new Symbols();

    public static final class Symbols {
        /**
         * A concurrent map, so entries may be added from several threads. It starts empty.
         */
        public final java.util.Map<Tag, KeyedEntry> frames = new ConcurrentHashMap<>();
    }

    /**
     * Uses the same lazy pattern as flowTag: the first caller makes the mapper, and every later
     * caller, on any thread, gets that instance.
     */
    public final synchronized analysis.impl.ScopeMapper getScope() {
        if (scope == null) {
            scope = new analysis.impl.ScopeMapper(this);
        }
        return scope;
    }

    public final boolean isLocalLookup() {
        return localLookup;
    }

    /** The program that the code being compiled comes from: this one. */
    public final ClassContext<T> getSource() {
        return this;
    }


    /** The options, as the rewriting of accesses reads its policy from them (CachingEvaluator). */
    public final ProgramOptions getConfig() {
        return options;
    }


    /** Which methods the classes of this program override (VisibilityChecker). */
    public final Overrides overrides() {
        // Makes a new inner Overrides on each call. It reads this context's mapper when it tests
        // subtyping.
        return new Overrides();
    }

    public final class Overrides {
        /** True when one of the methods is defined by a subclass of the method's holder with the same name and type. */
        public boolean isOverridden(Key method, List<?> candidates) {
            // Each candidate is cast to Element, so a list holding anything else throws
            // ClassCastException.
            for (Object candidate : candidates) {
                Key other = ((Element) candidate).key;
                // Holders compare by identity, so a candidate in the method's own holder never
                // counts. The subtype test runs only when both earlier tests pass. For example,
                // method A.m with candidate B.m, where B extends A, gives true, while candidate
                // A.m fails the first test.
                if (other.tag != method.tag && other.match(method) && getMapper().isSubtype(other.tag, method.tag)) {
                    return true;
                }
            }
            // This is also the result for an empty candidate list.
            return false;
        }
    }


    // What DependencyTracker2 reads: the methods that read each field, and the flags it runs under.
    public final app.collect.ReadResolver reads = new app.collect.ReadResolver();
    /**
     * Separate from options.flags, which flags() returns.
     */
    private final app.collect.Flags flags = new app.collect.Flags();

    public final app.collect.Flags getFlags() {
        return flags;
    }


    // What lowering to synthesized classes reads (CodeLowerer).
    private final app.binding.SyntheticItems synthetics = new app.binding.SyntheticItems();

    public final app.binding.SyntheticItems getBuilder() {
        return synthetics;
    }

    public final Types getTypes() {
        // Makes a new Types on each call. As an inner class, it reads this context's descriptor
        // and its current transformer.
        return new Types();
    }

    /** Method references in this program. */
    public final class Types {
        /** The method type as the program's references are rewritten. */
        public Namespace resolveNamespace(Namespace proto) {
            // Each parameter goes through the current transformer's updateKey, and then the return
            // type does. A proto of arity 2 makes three updateKey calls, and arity 0 makes only
            // the return-type call.
            Tag[] parameters = new Tag[proto.getArity()];
            for (int i = 0; i < parameters.length; i++) {
                parameters[i] = transformer.updateKey(proto.parameter(i));
            }
            return descriptor.createNamespace(transformer.updateKey(proto.getReturnType()), parameters);
        }

        public Key resolveKey(Tag holder, Namespace proto, ColumnRef name) {
            // Unlike resolveNamespace, nothing is rewritten here: holder, proto and name go to the
            // factory as given.
            return descriptor.createKey(holder, proto, name);
        }
    }


    // The statements whose classes are retargeted, by key, once their analysis is final (Retargeter).
    private final Retargeting retargeting = new Retargeting();

    /**
     * Returns the one Retargeting of this context, so all callers share its graph.
     */
    public final Retargeting analysis() {
        return retargeting;
    }

    public static final class Retargeting {
        public final Graph graph = new Graph();

        public static final class Graph {
            /**
             * Blocks by key in a concurrent map. The map itself is returned, so callers add and
             * remove entries in place.
             */
            private final java.util.Map<Object, app.collect.PageIndex> blocks = new ConcurrentHashMap<>();
            /**
             * A plain public flag, false until a caller sets it. isFinal reads it.
             */
            public boolean finalized;

            public java.util.Map<Object, app.collect.PageIndex> getBlocks() {
                return blocks;
            }

            public boolean isFinal() {
                return finalized;
            }
        }
    }


    // What SetAdapter reads: the settings, the item factory and the tag of items made here.
    private final app.collect.Tag itemTag = app.collect.Tag.get();

    public final ProgramOptions.Settings settings() {
        return options.settings;
    }

    public final app.collect.Factory factory() {
        // Makes a new factory on every call, so nothing is shared between calls.
        return new app.collect.ItemFactory();
    }

    public final app.collect.Tag tag() {
        return itemTag;
    }


    // What BatchPlanner reads.
    public final app.collect.Checker getChecker() {
        // Makes a new Checker on each call, built with this context and two null arguments.
        return new app.collect.Checker(this, null, null);
    }

    /** A context for a part of the program may fold what its parent resolves. */
    public final boolean allowsFold() {
        // True only after setParent has been given a non-null parent.
        return parent != null;
    }

    /** The roles of the program's links, when a run knows them (RuleResolver). */
    public analysis.architecture.EdgeRoleProvider edgeRoles;

    public final analysis.architecture.EdgeRoleProvider edgeRoles() {
        return edgeRoles;
    }

    /** The class's members as a code filter reads them (CodeSequenceFilter). */
    public final app.collect.TypeModel.TypeInfo typeInfo = new app.collect.TypeModel.TypeInfo();

    public final app.collect.TypeModel.TypeInfo getTypeInfo() {
        return typeInfo;
    }

    // The tables of the rewriting of instructions to wrapper members (ValueResolver).
    public final app.collect.Tables tables = new app.collect.Tables();

    public final ClassContext<T> getInfo() {
        return this;
    }

    // What the propagation of callbacks reads (Propagator): the classes it starts from, the classes
    // already placed, whether it runs on every class, and which classes it leaves alone.
    public final Set<ElementInfo> placed = ConcurrentHashMap.newKeySet();
    /**
     * False until a caller sets it. isEnabled reads it.
     */
    public boolean enabled;
    public final app.collect.TypeRules checker = new app.collect.TypeRules();

    public final boolean isPlaced(ElementInfo type) {
        return placed.contains(type);
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final Roots getRoots() {
        return new Roots();
    }

    /** The program classes. */
    public final class Roots {
        public List<ElementInfo> getElements() {
            // A fixed-size list over a fresh array of the program classes, taken at call time.
            // Later additions to the context do not show, and add or remove throws.
            return java.util.Arrays.asList(getItems());
        }
    }

    // The abstract values of numbers, types and arguments, made once each (ValueCache).
    private final app.collect.CacheRegistry cacheRegistry = new app.collect.CacheRegistry();

    public final app.collect.CacheRegistry getCacheRegistry() {
        return cacheRegistry;
    }

    /** The item factory, as the IR's emitters take it (MethodInliner2). */
    public final app.collect.Input2 pool() {
        // Makes a new Input2 wrapping the item factory on each call.
        return new app.collect.Input2(descriptor);
    }

    // The services the program declares (MethodEmitter).
    private final Services services = new Services();

    public final Services getSymbols() {
        return services;
    }
}
