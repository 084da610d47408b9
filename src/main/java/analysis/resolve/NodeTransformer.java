package analysis.resolve;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiFunction;

import app.collect.CanonicalSet;
import app.collect.Dependency;
import app.collect.ImmutableMap;
import app.collect.Marker;
import app.collect.MapBuilder;
import app.collect.Options2;
import app.collect.SafeMap;
import app.collect.SetBuilder;
import app.collect.SetFactory;

/**
 * <p>Maps items, class types, class descriptors and nodes between transformation contexts.
 */
public abstract class NodeTransformer {

    /**
     * The int argument is ignored; this behaves like the no-argument constructor.
     */
    public NodeTransformer(int i) {
        this();
    }

    public NodeTransformer() {}

    /**
     * <p>Asks the subclass whether it is done.
     *
     * @return
     *      <p>{@code true} if the object has reached an end state, or {@code false}
     *      otherwise.
     */
    public abstract boolean isDone();

    /**
     * <p>Checks if the object is in its root state.
     *
     * @return
     *      <p>{@code true} if the object is in its root state, {@code false} otherwise.
     */
    public abstract boolean isRootState();

    /**
     * <p>Checks if this object has a parent.
     *
     * @return
     *      <p>{@code true} if the object has a parent, {@code false} otherwise.
     */
    public abstract boolean hasParent();

    /**
     * <p>Returns {@code false} unless a subclass overrides it.
     */
    public boolean isFinal() {
        return false;
    }

    /**
     * <p>Checks whether the specified {@code Key} node may be transformed;
     * by default this is whether the transformer is done.
     *
     * @param node the node to be validated
     * @return {@code true} if the node may be transformed, or {@code false} otherwise.
     */
    public boolean canPerform(Key node) {
        return isDone();
    }

    /**
     * <p>Returns whether the component is enabled; {@code true} by default.
     *
     * @return
     *      <p>{@code true} if the object is enabled; {@code false} otherwise.
     */
    public boolean isEnabled() {
        return true;
    }

    /**
     * <p>Returns {@code false} unless a subclass overrides it.
     */
    public boolean isSpecial() {
        return false;
    }

    /**
     * <p>Adapts the node through the parent mapper of each transformer, starting with this one,
     * until {@code context} is reached, or the root when {@code context} is {@code null}.
     *
     * @param context The transformer to stop at, or {@code null} for the root.
     * @param node The {@code Key} node to adapt.
     * @return The resulting {@code Key} node.
     */
    public final Key walkUp(NodeTransformer context, Key node) {
        // Each step adapts the node through the parent mapper, then moves to that mapper's
        // enclosing transformer. The loop stops at context or at the first transformer without a
        // parent. A subclass whose hasParent returns true must also override getParent, or the
        // default null causes a NullPointerException below.
        NodeTransformer current = this;
        // Walk up until we find the target context
        while (current.hasParent() && current != context) {
            DelegatingTypeMapper parent = current.getParent();
            node = parent.adaptArgs(node);
            current = parent.getEnclosing();
        }
        // If context is not on the parent chain, the loop runs up to the root and this assertion
        // fails. With assertions off, the node adapted up to the root is returned.
        assert context == null ? current.isRootState() : current == context;
        return node;
    }

    /**
     * Maps an item into this transformer's context, according to its kind.
     *
     * @param value the value to be canonicalized.
     * @param self The transformer passed on to the mapping of each kind.
     */
    public final WrapperBase canonicalizeClass(WrapperBase value, NodeTransformer self) {
        // The lambdas use this transformer as the receiver and pass self through unchanged.
        // Callers in this class pass null for self.
        NodeTransformer context = this;
        return value.dispatch(
        // Case 1: a Tag.
        key -> context.resolveKey(self, key),

        // Case 2: a Descriptor2.
        type -> context.mapTransient(self, type),

        // Case 3: a Key.
        record -> context.mapRecord(self, record));
    }

    /**
     * <p>Resolves the frame of a node within the given context.</p>
     */
    public abstract Signature resolveSymbol(NodeTransformer context, Key node);

    /**
     * <p>Transforms the record within the given transformer.</p>
     */
    private WrapperBase mapRecord(NodeTransformer transformer, Key object) {
        return transformValue(transformer, object);
    }

    /**
     * <p>Looks up the class type within the given transformer.</p>
     */
    private WrapperBase mapTransient(NodeTransformer transformer, Descriptor2 type) {
        return lookupWith(transformer, type);
    }

    /**
     * <p>Canonicalizes the descriptor within the given transformer.</p>
     */
    private WrapperBase resolveKey(NodeTransformer transformer, Tag key) {
        return canonicalize(transformer, key);
    }

    /**
     * <p>Transforms a {@code Key} without a target context.</p>
     *
     * @param object
     *      <p>The {@code Key} to be transformed.</p>
     * @return
     *      <p>The transformed {@code Key}.</p>
     */
    public final Key transformDirect(Key object) {
        return transformValue(null, object);
    }

    /**
     * <p>Transforms the value within the given context.</p>
     *
     * @param context
     *      <p>The target context, or {@code null}.</p>
     * @param object
     *      <p>The value in which to apply the transformation.</p>
     * @return
     *      <p>The transformed {@code Key}.</p>
     */
    public abstract Key transformValue(NodeTransformer context, Key object);

    /**
     * <p>Rewrites the {@code Key}.</p>
     *
     * @param node
     *      <p>The content of the object to apply the rewrite.</p>
     * @param targetModule
     *     <p>The destination node.</p>
     * @param recorder
     *      <p>The options of the rewrite.</p>
     * @param transformer
     *      <p>The transformer of the rewrite.</p>
     * @return
     *      <p>A new {@code MemberInfo} instance.</p>
     */
    public abstract MemberInfo rewrite(Key node, Key targetModule, Options2 recorder, NodeTransformer transformer);

    /**
     * Rewrites the {@code Key}, adapting the result with the given {@code ResultMapper}.
     *
     * @param node The content of the object to apply the rewrite.
     * @param targetModule The destination node.
     * @param recorder The options of the rewrite.
     * @param context The transformer of the rewrite.
     * @param mode The {@code ResultMapper} to apply to the result.
     * @return A new {@code MemberInfo} instance.
     */
    public abstract MemberInfo rewriteWith(Key node, Key targetModule, Options2 recorder, NodeTransformer context, ResultMapper mode);

    /**
     * Maps a name.
     */
    public abstract String mapName(String name);

    /**
     * Maps a class descriptor.
     */
    public abstract Tag resolveName(Tag descriptor);

    /**
     * Resolves a class descriptor within the given context.
     */
    public Tag translate(NodeTransformer context, Tag descriptor) {
        return canonicalize(context, descriptor);
    }

    /**
     * Canonicalizes a class descriptor within the given context.
     */
    public abstract Tag canonicalize(NodeTransformer context, Tag descriptor);

    /**
     * Looks up the class type without a target context.
     *
     * @return the resulting class type.
     */
    public final Descriptor2 asTransient(Descriptor2 value) {
        return lookupWith(null, value);
    }

    /**
     * Accumulates a single class type without a target context.
     */
    public final Descriptor2 importConst(Descriptor2 type) {
        return accumulateOne(null, type);
    }

    /**
     * Transforms a class type.
     */
    public abstract Descriptor2 transformConst(Descriptor2 value);

    /**
     * Descriptors are canonicalized against current(), not this. Class types and nodes use no
     * target context. checkAll relies on an already canonical item coming back as the same
     * instance.
     */
    public final WrapperBase canonicalizeAll(WrapperBase value) {
        return (WrapperBase) value.dispatch(
        // 1. Class descriptors
        this::updateKey,
        // 2. Class types
        this::importConst,
        // 3. Nodes
        this::checkedTransform);
    }

    public Descriptor2 accumulateOne(NodeTransformer context, Descriptor2 value) {
        // With the identity rewriter, the branch from expandWith is unchanged, and its false label
        // is taken as the result.
        return (Descriptor2) collectFor(context, value).falseLabel();
    }

    public abstract BranchInsn expandWith(Descriptor2 value, NodeTransformer transformer, Rewriter resolver);

    public final BranchInsn collectFor(NodeTransformer context, Descriptor2 value) {
        return expandWith(value, context, NodeTransformer::identity);
    }

    /**
     * Returns {@code false}; the two items must be different objects.
     */
    public boolean areUnrelated(WrapperBase a, WrapperBase b) {
        // Passing the same item twice is only caught when assertions are enabled.
        assert a != b;
        return false;
    }

    /**
     * Transforms the class types and nodes of a {@code LabeledNode}.
     *
     * @param object the {@code LabeledNode} to be folded.
     * @return the {@code LabeledNode} with all members transformed.
     */
    public final LabeledNode transformAll(LabeledNode object) {
        // Class types go through transformConst. Nodes are walked from this transformer up to the
        // root.
        return (LabeledNode) object.fold(value -> transformConst((Descriptor2) value), node -> walkWith((Key) node));
    }

    /**
     * The reference that the node had in the given context, or at the root when it is null.
     */
    public final Key find(NodeTransformer context, Key node) {
        return walkUp(context, node);
    }

    /**
     * Walks the given {@code Key} node from this transformer up to the root.
     *
     * @param node The {@code Key} node to walk.
     * @return The resulting {@code Key} node after walking.
     */
    public final Key walkWith(Key node) {
        return walkUp(null, node);
    }

    /**
     * Canonicalizes the descriptor within the current transformer.
     *
     * @param value the descriptor to canonicalize.
     * @return the canonical descriptor.
     */
    public final Tag updateKey(Tag value) {
        // The context is the shared current() transformer, not this one.
        return canonicalize(current(), value);
    }

    /**
     * Maps a class type (not an array or primitive) into the given context.
     */
    public abstract Tag updateKey(NodeTransformer context, Tag type);

    /**
     * Adapts the given class type into the given context.
     *
     * @param value the value to translate.
     * @return      a new value reflecting the context.
     */
    public abstract Descriptor2 lookupWith(NodeTransformer transformer, Descriptor2 value);

    /**
     * Returns the {@code Marker} of this transformer, {@code null} by default.
     *
     * @return the {@code Marker}, or {@code null}.
     */
    public Marker marker() {
        return null;
    }

    /**
     * Returns the parent {@code DelegatingTypeMapper} for this transformer.
     * By default, this is null.
     */
    public DelegatingTypeMapper getParent() {
        return null;
    }

    /**
     * Returns the current transformer.
     *
     * @return the transformer provided by {@code Defaults}.
     */
    public static NodeTransformer current() {
        return Defaults.instance();
    }

    /**
     * The scope is ignored. The parameter is there so the method fits computeIfAbsent's mapping
     * function.
     */
    public static SafeMap newPlaceholder(Scope scope) {
        return SafeMap.create();
    }

    /**
     * Returns the given {@code BranchInsn} unchanged.
     *
     * @param state the state to pass through.
     * @return      the identical {@code BranchInsn} instance.
     */
    public static BranchInsn identity(BranchInsn state) {
        return state;
    }

    // Stores the function's result for the key unless it is null.
    public static void putIfNonNull(BiFunction<WrapperBase, List<Object>, ?> fn, Map<WrapperBase, Object> map, WrapperBase key, List<Object> value) {
        // A null result leaves the map untouched for that key.
        Object result = fn.apply(key, value);
        if (result != null) {
            map.put(key, result);
        }
    }

    /**
     * Groups the values by canonical item; the values of items that coincide are combined by {@code osb}.
     *
     * @param map the values by item.
     * @param osb combines the values collected for one item; a {@code null} result drops the item.
     * @return A map from canonical item to value.
     */
    public final IdentityHashMap<WrapperBase, Object> groupByCanonical(Map<WrapperBase, ?> map, BiFunction<WrapperBase, List<Object>, ?> osb) {
        // Items seen once keep their raw value in labels, and osb is never applied to them. Items
        // seen more than once are collected in internalLabels and then combined by osb. Keys are
        // compared by identity, so items coincide only when canonicalization returns the same
        // instance. For example, if a and b both map to c with values 1 and 2, and d maps to e
        // with 3, the result is {e:3, c:osb(c,[1,2])}, and c is dropped if osb returns null.
        var labels = new IdentityHashMap<WrapperBase, Object>();
        var internalLabels = new IdentityHashMap<WrapperBase, List<Object>>();
        map.forEach((item, data) -> groupEntry(internalLabels, labels, item, data));
        internalLabels.forEach((item, value) -> putIfNonNull(osb, labels, item, value));
        return labels;
    }

    /**
     * Canonicalizes every key of the map; values whose keys coincide are combined by {@code fn}.
     *
     * @param map The values by descriptor.
     * @param fn Combines a new value with the one already stored.
     * @return A map from canonical descriptor to value.
     */
    public final IdentityHashMap<Tag, Object> accumulateAll(Map<Tag, Object> map, BiFunction<Object, Object, Object> fn) {
        var labels = new IdentityHashMap<Tag, Object>();
        map.forEach((term, data) -> accumulate(labels, fn, term, data));
        return labels;
    }

    /**
     * Adds an input and its data to the values of its canonical item.
     *
     * @param groups The items with several values.
     * @param labels The items with a single value.
     * @param input The item in the map.
     * @param data The data associated with the input.
     */
    public final void groupEntry(Map<WrapperBase, List<Object>> groups, Map<WrapperBase, Object> labels, WrapperBase input, Object data) {
        // Canonicalize the input so that coinciding items share one key
        WrapperBase term = canonicalizeClass(input, null);

        // Group entry
        List<Object> group = groups.get(term);
        // An item already grouped simply gets one more value.
        if (group != null) {
            group.add(data);
            return;
        }

        // Singleton entry; a second value turns it into a group
        var local = labels.put(term, data);
        // put returns the previous value. A previous null value looks like no value, so an item
        // whose first value was null is overwritten rather than grouped.
        if (local != null) {
            // Sized for exactly the two values that start the group. The item then moves from
            // labels into groups, so no item is ever in both maps.
            ArrayList<Object> set = new ArrayList<>(2);
            set.add(local);
            set.add(data);
            groups.put(term, set);
            labels.remove(term);
        }
    }

    /**
     * Stores an input's data under its canonical descriptor.
     *
     * @param labels The values by canonical descriptor.
     * @param fn Combines the new data with a value already stored.
     * @param input The descriptor in the map.
     * @param data The data associated with the input.
     */
    public final void accumulate(Map<Tag, Object> labels, BiFunction<Object, Object, Object> fn, Tag input, Object data) {
        Object result;

        // Canonicalize the input within the current transformer
        Tag key = canonicalize(current(), input);

        // Combine with the value already stored, if any
        Object singleton = labels.get(key);
        // A stored null counts as absent, so fn is not called for it.
        if (singleton != null) {
            // The argument order is new data first, stored value second. For example, with
            // addition, values 1 then 2 for one key store 1 and then fn(2, 1) = 3.
            result = fn.apply(data, singleton);
        } else {
            result = data;
        }

        labels.put(key, result);
    }

    public final ImmutableMap toMap(Map<Descriptor2, Object> input) {
        MapBuilder builder = ImmutableMap.create();
        input.forEach((info, value) -> {
            putEntry(builder, info, value);
        });
        return builder.build();
    }

    /**
     * Adds the data under the looked-up class type.
     *
     * @param index The {@code MapBuilder} to add to.
     * @param input The {@code Descriptor2} to look up.
     * @param data  The data associated with the input.
     */
    public final void putEntry(MapBuilder index, Descriptor2 input, Object data) {
        index.put(lookupWith(null, input), data);
    }

    /**
     * Builds a set of the canonical descriptors of the keys.
     *
     * @param map The keys to canonicalize.
     * @return A {@code CanonicalSet} of the canonical descriptors.
     */
    public final CanonicalSet toCanonicalSet(ConcurrentHashMap.KeySetView<Tag, Object> map) {
        var builder = new SetBuilder();
        // Iteration over a ConcurrentHashMap key view is weakly consistent. Keys added or removed
        // during the loop may or may not be included.
        map.forEach(term -> builder.add(canonicalize(current(), term)));
        return builder.build();
    }

    public final Set<WrapperBase> canonicalSet(Set<WrapperBase> result) {
        // Canonical items that coincide are stored once, so the result can be smaller than the
        // input.
        Set<WrapperBase> labels = SetFactory.create(result.size());
        result.forEach(input -> labels.add(canonicalizeClass(input, null)));
        return labels;
    }

    /**
     * Rewrites the node after checking that it may be transformed.
     */
    public final Key checkedTransform(Key info) {
        // This is only checked with assertions enabled. By default canPerform is isDone(), so
        // otherwise a node is rewritten even when the transformer is not done.
        assert canPerform(info);
        // Rewrites with no target node, options or transformer, then builds the result.
        return (Key) rewrite(info, null, null, null).build();
    }

    public final Element resolveOwner(Element element, final Resolver index) {
        assert element != Element.NONE;

        // Transforms the symbol
        Key info = transformValue(null, element.getValue());

        // Look up the element in the handle of the symbol's package
        final Frame key = index.lookup(info.pkg);
        // Assertions only. With them off, a missing package handle fails with a
        // NullPointerException on the next line.
        assert key != null;
        Element match = key.members.resolveKey(info);
        assert match != null;
        return match;
    }

    /**
     * Groups the environments of each entry by the scope the dependency assigns to them.
     *
     * @param index The entries to process.
     */
    public final IdentityHashMap<Scope, SafeMap> groupSymbols(Map<Scope, SafeMap> index, Resolver types) {
        var groups = new IdentityHashMap<Scope, SafeMap>();
        // One Dependency is shared by all entries.
        final Dependency mapObject = new Dependency(types, this, null);

        index.forEach((scope, entry) -> {
            collectInto(types, mapObject, groups, scope, entry);
        });
        return groups;
    }

    private void collectInto(Resolver types, Dependency mx, Map<Scope, SafeMap> groups, Scope scope, SafeMap entry) {
        var super_scope = entry.mapEntries(types, this);
        for (Context2 groupKey : super_scope) {
            // The first environment for a key creates its SafeMap. Later environments with the
            // same key are added to that same map.
            groups.computeIfAbsent(mx.key(scope, groupKey), NodeTransformer::newPlaceholder).add(groupKey);
        }
    }

    /**
     * Checks that the item of every slot, unless skipped with its guard's context set,
     * is already canonical.
     *
     * @param iterable The slots to check.
     */
    public final void checkAll(Iterable<CheckedItem> iterable) {
        for (CheckedItem slot : iterable) {
            WrapperBase slot_type = slot.getType();
            // A slot is skipped only when it skips its child and its guard's context is set. The
            // guard is read only when skipChild is true.
            boolean set = slot.skipChild() && slot.getGuard().context.isSet();
            // Canonical here means canonicalizeAll returns the very same instance.
            assert set || canonicalizeAll(slot_type) == slot_type;
        }
    }

}
