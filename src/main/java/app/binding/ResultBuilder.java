/*
 * Gathers settings and item lists for one Frame, then assembles it in build. Every chaining setter
 * stores its value and returns the subclass's markChanged result. build packs the three booleans
 * into flags and splits queued wrappers' elements into primary and deferred items. It derives a
 * hash from the list contents and asks the subclass's MatcherSpec to create the frame.
 */
package app.binding;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import analysis.resolve.Builder;
import analysis.resolve.Config;
import analysis.resolve.ColumnRef;
import analysis.resolve.Descriptor;
import analysis.resolve.Element;
import analysis.resolve.ElementInfo;
import analysis.resolve.Frame;
import analysis.resolve.ImmutableArraySet;
import analysis.resolve.Link;
import analysis.resolve.MatcherSpec;
import analysis.resolve.Scanning;
import analysis.resolve.AccessFlags;
import analysis.resolve.Tag;
import app.collect.Spans;

public abstract class ResultBuilder {
    private static final boolean assertionsDisabled = true;

    public final Descriptor owner;
    public Scanning.Scanner.Kind outputSink;
    public boolean strictMode;
    public boolean optimizeEnabled;
    public boolean checkedMode;
    public ImmutableArraySet parents;
    public ColumnRef context;
    public boolean data;
    public final Spans.Span location;
    public ArrayList bindings;
    public ArrayList extras;
    public ArrayList primaryItems;
    public ArrayList deferredItems;
    public ArrayList pending;
    public final Tag root;
    public Builder.Decision mode;
    public final SymbolTable.SymbolKey symbol;
    public Tag currentKey;

    /**
     * All lists start empty and parents start as the empty set. Optimization starts on, and
     * strict, checked and debug modes start off. location comes from the scope, and currentKey
     * comes from owner.initialKey.
     */
    public ResultBuilder(Tag keyRef, SymbolTable.SymbolKey symbol, Scope location, Descriptor owner) {
        boolean strictMode = false;
        boolean optimizeEnabled = true;
        boolean checkedMode = false;
        ImmutableArraySet parents = ImmutableArraySet.empty();
        ColumnRef context = null;
        boolean data = false;
        ArrayList bindings = new ArrayList();
        ArrayList extras = new ArrayList();
        ArrayList primaryItems = new ArrayList();
        ArrayList deferredItems = new ArrayList();
        ArrayList pending = new ArrayList();
        Builder.Decision mode = Builder.Decision.defaults();
        this.owner = owner;
        this.strictMode = strictMode;
        this.optimizeEnabled = optimizeEnabled;
        this.checkedMode = checkedMode;
        this.parents = parents;
        this.context = context;
        this.data = data;
        this.bindings = bindings;
        this.extras = extras;
        this.primaryItems = primaryItems;
        this.deferredItems = deferredItems;
        this.pending = pending;
        this.root = keyRef;
        this.mode = mode;
        this.symbol = symbol;
        this.location = location.getLocation();
        this.currentKey = owner.initialKey;
    }

    public final ResultBuilder setCurrentKey(Tag key) {
        this.currentKey = key;
        return markChanged();
    }

    /**
     * Replaces any earlier primary items by copying the elements, so later changes to the argument
     * do not reach the builder.
     */
    public final ResultBuilder setItems(AbstractCollection items) {
        this.primaryItems.clear();
        items.forEach(this.primaryItems::add);
        return markChanged();
    }

    /**
     * Strict mode also turns optimization off, so build sets flag bit 1024 and clears bit 16.
     */
    public final ResultBuilder enableStrict() {
        this.strictMode = true;
        this.optimizeEnabled = false;
        return markChanged();
    }

    public final Frame build() {
        boolean strict = this.strictMode;
        boolean optimize = this.optimizeEnabled;
        boolean checked = this.checkedMode;
        if (!assertionsDisabled && checked && !strict) {
            throw new AssertionError();
        }
        // With the defaults (only optimize on) this gives 16|1|0x1000 = 4113. After enableNullSafe
        // (strict and checked, no optimize) it gives 1024|512|1|0x1000 = 5633.
        int flags = (strict ? 1024 : 0)
            | (optimize ? 16 : 0)
            | (checked ? 512 : 0)
            | 1
            | 0x1000;
        AccessFlags opts = AccessFlags.of(flags);
        List staticTokens = Collections.emptyList();
        List builtins = Collections.emptyList();
        // These are copies, so splitting pending elements below leaves the builder's own lists
        // unchanged. Calling build again starts from the same state.
        ArrayList primary = new ArrayList(this.primaryItems);
        ArrayList deferred = new ArrayList(this.deferredItems);
        // Split the pending wrappers' elements into primary and deferred items
        for (BindingWrapper w : (ArrayList<BindingWrapper>) pending) {
            Element elementInfo = w.getElement();
            if (elementInfo.isDeferred()) {
                deferred.add(elementInfo);
            } else {
                primary.add(elementInfo);
            }
        }

        // Each list hash is weighted by 7, 11, 13 or 17 and summed in long arithmetic. The merged
        // lists are used, so pending elements count too. With all four lists empty each hashCode
        // is 1, giving 48.
        long hashState = (long) primary.hashCode() * 7L;
        hashState = (long) deferred.hashCode() * 11L + hashState;
        hashState = (long) this.bindings.hashCode() * 13L + hashState;
        hashState = (long) this.extras.hashCode() * 17L + hashState;
        final long initialHash = hashState;
        MatcherSpec builderSpec = this.data();
        // Both item slots are passed as Element.EMPTY and filled after creation. The hash lambda
        // ignores its resolver, so the frame gets initialHash for every input.
        Frame output = builderSpec.create(
            this.root,
            this.outputSink,
            this.location,
            opts,
            this.currentKey,
            this.parents,
            this.context,
            null,
            staticTokens,
            null,
            builtins,
            this.mode,
            Config.create(),
            (Link[]) this.bindings.toArray(Link.EMPTY),
            (Link[]) this.extras.toArray(Link.EMPTY),
            Element.EMPTY,
            Element.EMPTY,
            this.owner.defaultKey(),
            (resolver) -> passThroughHash(initialHash, resolver),
            null
        );
        // With debug info on, the frame's options are frozen once the frame exists.
        if (this.data) {
            output.getOptions().freeze();
        }

        output.setPrimaryItems((Element[]) primary.toArray(Element.EMPTY));
        output.setDeferredItems((Element[]) deferred.toArray(Element.EMPTY));
        return output;
    }

    public final ResultBuilder enableDebugInfo() {
        this.data = true;
        return markChanged();
    }

    /**
     * Strict mode is set before checked mode, so build's rule that checked implies strict holds.
     * markChanged runs twice here.
     */
    public final ResultBuilder enableNullSafe() {
        this.enableStrict();
        this.checkedMode = true;
        return markChanged();
    }

    public final ResultBuilder setExtras(List extras) {
        this.extras.clear();
        this.extras.addAll(extras);
        return markChanged();
    }

    /**
     * The consumer configures the wrapper before it is queued. Its element is read only when build
     * runs.
     */
    public final ResultBuilder addItem(Consumer consumer) {
        BindingWrapper wrapper = new BindingWrapper(this);
        consumer.accept(wrapper);
        this.pending.add(wrapper);
        return markChanged();
    }

    /**
     * Unlike the other setters this returns nothing, but it still calls markChanged.
     */
    public final void setDeferredItems(Iterable items) {
        this.deferredItems.clear();
        items.forEach(this.deferredItems::add);
        markChanged();
    }

    public final ResultBuilder setBindings(List bindings) {
        this.bindings.clear();
        this.bindings.addAll(bindings);
        return markChanged();
    }

    /**
     * An empty list maps to ImmutableArraySet.empty(). Otherwise every element must be a Tag, or
     * toArray throws ArrayStoreException.
     */
    public final ResultBuilder setParents(List parents) {
        this.parents = parents.isEmpty()
            ? ImmutableArraySet.empty()
            : new ImmutableArraySet((Tag[]) parents.toArray(Tag.data));
        return markChanged();
    }

    public final ResultBuilder setContext(ColumnRef column) {
        this.context = column;
        return markChanged();
    }

    public final ResultBuilder setMode(Builder.Decision decision) {
        this.mode = decision;
        return markChanged();
    }

    public abstract ResultBuilder markChanged();

    public static long passThroughHash(long initialHash, ElementInfo resolver) {
        return initialHash;
    }

    public final Tag getRoot() {
        return this.root;
    }

    /**
     * Neither this setter nor disableOptimization calls markChanged.
     */
    public final void setOutputSink(Scanning.Scanner.Kind sink) {
        this.outputSink = sink;
    }

    public abstract MatcherSpec data();

    public final Descriptor getOwner() {
        return this.owner;
    }

    public final void disableOptimization() {
        this.optimizeEnabled = false;
    }

    public final SymbolTable.SymbolKey getSymbol() {
        return this.symbol;
    }
}
