/*
 * Keeps a map from WrapperBase keys to Value objects, backed by a ConcurrentHashMap unless another
 * map is supplied. Entries are created lazily by getOrCreate and grown with mergeFrom, either
 * directly or when merging another graph. Keys come in three kinds, tags, descriptors and keys,
 * handled by WrapperBase's three-way accept and mapBy. Static helpers resolve each kind against a
 * Resolver. With them, union re-keys the graph through a NodeTransformer, prune drops entries that
 * fail a Filter, and forEachApply routes values to per-kind consumers.
 */
package app.collect;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;
import java.util.function.BiPredicate;
import java.util.function.Predicate;

import app.graph.Entry;
import app.graph.Filter;
import app.graph.Sink;
import app.graph.Value;
import app.graph.ValueFactory;
import app.graph.ValueSet;

import analysis.resolve.Context2;
import analysis.resolve.Descriptor2;
import analysis.resolve.ElementInfo;
import analysis.resolve.Key;
import analysis.resolve.Link;
import analysis.resolve.NodeTransformer;
import analysis.resolve.Resolver;
import analysis.resolve.Tag;
import analysis.resolve.WrapperBase;

public final class PointsToGraph {
  /**
   * Set to true in the static block, so the AssertionError checks in lookupValue and
   * shouldPropagate are skipped.
   */
  private static final boolean assertionsDisabled;
  /**
   * Backed by an immutable empty map, so getOrCreate and anything built on it, such as mergeValue
   * and mergeAll, throw UnsupportedOperationException on this instance.
   */
  public static final PointsToGraph EMPTY;
  public final Map entries;

  public PointsToGraph() {
    this(new ConcurrentHashMap());
  }

  /**
   * Returns null rather than an empty tag when the transformer resolves the tag to nothing, which
   * makes propagateInto drop the entry.
   */
  public static WrapperBase lookupValue(NodeTransformer transformer, Tag tag) {
    Tag resolved = TagLookup.lookup(transformer, tag);

    if ( resolved.isEmpty() ) {
      boolean off = assertionsDisabled;
      if ( !off && !tag.isValid() ) {
        throw new AssertionError();
      }
      if ( !off && !resolved.isResolved() ) {
        throw new AssertionError();
      }
      resolved = null;
    }
    return resolved;
  }

  /**
   * Acts only when the wrapper's tag resolves to an ElementInfo. Tag entries go to the first
   * consumer with a snapshot of the value. Descriptor entries go to the second (fieldConsumer)
   * with a fresh value keyed by their binding. Key entries go to the third (resultConsumer) with a
   * copy keyed by their context.
   */
  public static void applyForNode(Resolver resolver, BiConsumer consumer, BiConsumer fieldConsumer, BiConsumer resultConsumer, WrapperBase wrapper, Value value) {

    ElementInfo elementInfo = ElementInfo.of(resolver.lookup(wrapper.getTag()));

    if ( elementInfo != null ) {
      wrapper.accept(tag -> applyFinally(consumer, elementInfo, value, tag),
                       descriptor -> applyToReturn(elementInfo, fieldConsumer, value, descriptor),
                       key -> applyToField(elementInfo, resultConsumer, value, key));
    }
  }

  /**
   * Skips keys for which the element has no context.
   */
  public static void applyToField(ElementInfo elementInfo, BiConsumer consumer, Value value, Key key) {

    Context2 context = elementInfo.getContext(key);

    if ( context != null ) {
      consumer.accept(context, value.copy());
    }
  }

  /**
   * Null when the descriptor's owner does not resolve; otherwise whatever binding the element
   * holds, which may itself be null.
   */
  public static ResolvedNode resolveField(Resolver resolver, Descriptor2 descriptor) {

    ElementInfo elementInfo = ElementInfo.of(resolver.lookup(descriptor.getOwnerTag()));

    return elementInfo != null ? elementInfo.getBinding(descriptor) : null;
  }

  /**
   * Skips descriptors that have no binding in the element.
   */
  public static void applyToReturn(ElementInfo elementInfo, BiConsumer consumer, Value value, Descriptor2 descriptor) {

    Link binding = elementInfo.getBinding(descriptor);

    if ( binding != null ) {
      consumer.accept(binding, value.fresh());
    }
  }

  /**
   * Resolution is left to the key itself, which receives the possibly null ElementInfo of its
   * owner.
   */
  public static ResolvedNode lookupLocal(Resolver resolver, Key key) {

    return key.findIn(ElementInfo.of(resolver.lookup(key.getOwnerTag())));
  }

  /**
   * Re-keys one entry: tags go through lookupValue, descriptors through asTransient and keys
   * through transformDirect. A null mapped key drops the entry, and keys that map to the same
   * result have their values merged into one.
   */
  public static void propagateInto(NodeTransformer transformer, PointsToGraph graph, WrapperBase wrapper, Value value) {

    WrapperBase wrapperResult = wrapper.mapBy(tag -> lookupValue(transformer, tag),
                                      descriptor -> transformer.asTransient(descriptor),
                                      key -> transformer.transformDirect(key));

    if ( wrapperResult != null ) {

      graph.getOrCreate(wrapperResult).mergeFrom(value);
    }
  }

  // True when the entry's target cannot be resolved or is rejected by the filter.
  public static boolean shouldPropagate(Resolver resolver, Filter filter, WrapperBase wrapper, Value value) {

    if ( !assertionsDisabled && value.hasErrors() ) {
      throw new AssertionError();
    }

    ResolvedNode result = wrapper.mapBy(tag -> lookupClassNode(resolver, tag),
                                descriptor -> resolveField(resolver, descriptor),
                                key -> lookupLocal(resolver, key));

    return result == null || !filter.accepts(result);
  }

  /**
   * Builds a new graph; this one is only read, so it stays unchanged.
   */
  public final PointsToGraph union(NodeTransformer transformer) {
    PointsToGraph result = new PointsToGraph();

    BiConsumer consumer = (BiConsumer<WrapperBase, Value>) (wrapper, value) -> propagateInto(transformer, result, wrapper, value);
    this.entries.forEach(consumer);

    return result;
  }

  public final void mergeValue(WrapperBase wrapper, Value value) {
    this.getOrCreate(wrapper).mergeFrom(value);
  }

  /**
   * On the default ConcurrentHashMap, computeIfAbsent creates at most one value per key even under
   * concurrent calls.
   */
  public final Value getOrCreate(WrapperBase wrapper) {
    return (Value) this.entries.computeIfAbsent(wrapper, Functions.ofSupplier(() -> defaultValue(wrapper)));
  }

  /**
   * Merges each of the other graph's entries into this one, creating missing keys first.
   */
  public final void mergeAll(PointsToGraph pointsToGraph) {
    BiConsumer consumer = (BiConsumer<WrapperBase, Value>) PointsToGraph.this::mergeValue;
    pointsToGraph.entries.forEach(consumer);
  }

  /**
   * False for a missing key; the predicate only ever sees existing values.
   */
  public final boolean matches(WrapperBase wrapper, Predicate predicate) {
    Value value = (Value) this.entries.get(wrapper);
    return value != null && predicate.test(value);
  }

  public PointsToGraph(Map entries) {
    this.entries = entries;
  }

  static {
    assertionsDisabled = true;
    EMPTY = new PointsToGraph(Collections.emptyMap());
  }

  public static ResolvedNode lookupClassNode(Resolver resolver, Tag tag) {

    return ElementInfo.of(resolver.lookup(tag));
  }

  public static void applyFinally(BiConsumer consumer, ElementInfo elementInfo, Value value, Tag tag) {

    consumer.accept(elementInfo, value.snapshot());
  }

  public static PointsToGraph empty() {

    return EMPTY;
  }

  public static Value defaultValue(WrapperBase wrapper) {

    return ValueFactory.create(wrapper);
  }

  /**
   * Casts whatever was stored under the key to ValueSet; returns null when the key is absent.
   */
  public final ValueSet removeKey(Key key) {

    return (ValueSet) this.entries.remove(key);
  }

  /**
   * Like removeKey, but for descriptor keys whose stored value is a Sink.
   */
  public final Sink removeFunction(Descriptor2 descriptor) {

    return (Sink) this.entries.remove(descriptor);
  }

  /**
   * The fallback is returned but not stored, unlike getOrCreate.
   */
  public final Value valueOrDefault(WrapperBase wrapper, ValueSet valueSet) {

    return (Value) this.entries.getOrDefault(wrapper, valueSet);
  }

  /**
   * Like removeKey, but for tag keys whose stored value is an Entry.
   */
  public final Entry removeEntry(Tag tag) {

    return (Entry) this.entries.remove(tag);
  }

  /**
   * Consumers are passed to applyForNode in order, so consumer1 receives descriptor entries and
   * consumer2 key entries.
   */
  public final void forEachApply(Resolver resolver, BiConsumer consumer, BiConsumer consumer1, BiConsumer consumer2) {

    this.entries.forEach((BiConsumer<WrapperBase, Value>) (wrapper, value) -> applyForNode(resolver, consumer, consumer1, consumer2, wrapper, value));
  }

  /**
   * Keeps only entries whose target resolves and is accepted by the filter.
   */
  public final void prune(Resolver resolver, Filter filter) {

    Functions.removeIfBi(this.entries, (BiPredicate<WrapperBase, Value>) (wrapper, value) -> shouldPropagate(resolver, filter, wrapper, value));
  }

  public final boolean isEmpty() {

    return this.entries.isEmpty();
  }

  /**
   * Removes every key the container reports as contained, along with its value.
   */
  public final void removeKeysMatching(Container container) {

    this.entries.keySet().removeIf(container::contains);
  }
}
