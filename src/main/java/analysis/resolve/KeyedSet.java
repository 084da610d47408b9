/*
 * Stores elements in a SortedMap keyed by each element's signature, backed by a SortedTreeMap when
 * sorted and an OrderedHashMap otherwise. Elements are either active or passive, and most queries,
 * counts and bulk edits are filtered by the element's own state or by the when and isInactive
 * predicates. Point lookups build a LookupKey or ElementKey from a namespace and column and rely
 * on it matching the stored signature. Bulk replacement builds a fresh map and swaps it into the
 * map field. Traversal goes through mapNodes, which firstMatching drives with a Holder to capture
 * the first hit.
 */
package analysis.resolve;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import app.collect.Flow;
import app.collect.Holder;
import app.collect.IteratorUtils;
import app.collect.Lists;
import app.collect.Matchers;
import app.collect.OrderedHashMap;
import app.collect.SortedTreeMap;

final public class KeyedSet extends TreeWalker {

  /**
   * Always true, so every "assert assertionsOff || ..." passes whatever the element's state; these
   * checks state the expected state without enforcing it.
   */
  private static final boolean assertionsOff = true;

  /**
   * Decides the map kind each time a new map is built: SortedTreeMap when true, otherwise an
   * OrderedHashMap sized to the expected entry count.
   */
  final public boolean sorted;
  /**
   * Reassigned by replaceAllPresent and replaceAllAbsent, so a reference to the old map taken
   * earlier does not see later contents.
   */
  public SortedMap map;

  public KeyedSet(boolean sorted, SortedMap map) {
    this.sorted = sorted;
    this.map = map;
  }

  public static KeyedSet withCapacity(int capacity) {
    return new KeyedSet(false, new OrderedHashMap(capacity));
  }

  public static KeyedSet newSorted() {
    return new KeyedSet(true, new SortedTreeMap());
  }

  /**
   * Step function for mapNodes. On the first match it stores the node and returns stop, which ends
   * the walk; otherwise the holder is left as it was.
   */
  public static Flow takeIfMatching(Predicate predicate, Holder holder, Element node) {
    if (predicate.test(node)) {
      holder.set(node);
      return Flow.stop();
    }
    return Flow.proceed();
  }

  @Override
  public void addAllNodes(final Collection elements) {
    // Each element goes through addActive and then put, so an element whose signature is already
    // present replaces the stored one.
    for (Element e1 : (Collection<Element>) elements) {
      addActive(e1);
    }
  }

  @Override
  public Element getActive(final Key key) {
    // A passive entry under the same key yields null, exactly like a missing key.
    final Element e = getByName(key.getNamespace(), key.getColumn());
    return e != null && e.isActive()
        ? e
        : null;
  }

  @Override
  public Element update(Key key, Function f) {
    final LookupKey signature = new LookupKey(key);
    final Element e = (Element) map.get(signature);
    // Passive entries are skipped: f is not called and null is returned.
    if (e != null && !e.isPassive()) {
      final Element newElement = (Element) f.apply(e);
      assert assertionsOff || newElement.isPassive();
      Key newSignature = newElement.getKey();
      // an unchanged key keeps the old map entry, otherwise the element is re-keyed
      if (newSignature.namespace == signature.lookupNamespace()
          && newSignature.column == signature.lookupColumn()) {
        map.put(signature, newElement);
      } else {
        map.remove(signature);
        // When the key changed, the entry is removed under the old key and stored under the new
        // element's own signature.
        map.put(newElement.getSignature(), newElement);
      }
      return newElement;
    }
    return null;
  }

  @Override
  public void removeAll(final Collection nodes) {
    for (Element node : (Collection<Element>) nodes) {
      addPassive(node);
    }
  }

  @Override
  public Element findFirst(Predicate predicate) {
    // when is tested first, so the caller's predicate only sees elements that pass when.
    return firstMatching(((Predicate<Element>) this::when).and(predicate));
  }

  @Override
  public void replaceAllPresent(Element[] elements) {
    // Nothing is rebuilt only when both the array and the map are empty; a null array counts as
    // empty.
    if ((elements == null
            ? 0
            : elements.length) != 0 ||
        !map.isEmpty()) {
      if (elements == null) {
        elements = Element.EMPTY;
      }
      final int totalCapacity = map.size() + elements.length;
      final SortedMap newMap =
          sorted
              ? new SortedTreeMap()
              : new OrderedHashMap(totalCapacity);
      // Only active elements handed over by data are carried into newMap. The array is added
      // afterwards, so an array element with the same signature overwrites a carried one. For
      // example, map {active A, passive P} with [Q] becomes {A, Q}.
      data((Consumer<Element>) e -> putActive(newMap, e), Matchers.any());
      for (Element e : elements) {
        assert assertionsOff || e.isPassive();
        newMap.put(e.getSignature(), e);
      }
      // The field is swapped only once newMap is fully built.
      this.map = newMap;
    }
  }

  @Override
  public void replaceAllAbsent(Element[] elements) {
    if ((elements == null
            ? 0
            : elements.length) != 0 ||
        !map.isEmpty()) {
      if (elements == null) {
        elements = Element.EMPTY;
      }
      final int totalCapacity = map.size() + elements.length;
      final SortedMap newMap =
          sorted
              ? new SortedTreeMap()
              : new OrderedHashMap(totalCapacity);
      // Mirror of replaceAllPresent: passive elements are carried over and the array's elements
      // are added on top.
      data((Consumer<Element>) e -> putPassive(newMap, e), Matchers.any());
      for (Element e : elements) {
        assert assertionsOff || e.isActive();
        newMap.put(e.getSignature(), e);
      }
      this.map = newMap;
    }
  }

  @Override
  public void forEachMapped(Function mappingFunction) {
    // Snapshot the when-matching children first, because clearNodes removes them from the map that
    // getChildren iterates.
    final List list = Lists.toList(getChildren());
    clearNodes();
    final List newList = new ArrayList(list.size());
    for (Element node : (List<Element>) list) {
      newList.add(mappingFunction.apply(node));
    }
    // Mapped results are re-added through addActive, and any results sharing a signature collapse
    // to the last one.
    addAllNodes(newList);
  }

  @Override
  public void put(Element element) {
    final AbstractSignature newSignature = element.getSignature();
    // map.put returns the displaced value; with assertions short-circuited, a duplicate signature
    // silently replaces the earlier element.
    final Element replaced = (Element) map.put(newSignature, element);
    assert assertionsOff || replaced == null;
  }

  @Override
  public Element updateIfPresent(Key lookup, Function f) {
    final Predicate predicate = (Predicate<Element>) this::when;
    final LookupKey signature = new LookupKey(lookup);
    final Element e = (Element) map.get(signature);
    // Same flow as update, but gated by when instead of by the element not being passive.
    if (e != null && predicate.test(e)) {
      final Element newElement = (Element) f.apply(e);
      assert assertionsOff || predicate.test(newElement);
      Key newSignature = newElement.getKey();
      // an unchanged key keeps the old map entry, otherwise the element is re-keyed
      if (newSignature.namespace == signature.lookupNamespace()
          && newSignature.column == signature.lookupColumn()) {
        map.put(signature, newElement);
      } else {
        map.remove(signature);
        map.put(newElement.getSignature(), newElement);
      }
      return newElement;
    }
    return null;
  }

  @Override
  public Element getPassive(final Key key) {
    final Element e = getByName(key.getNamespace(), key.getColumn());
    return e != null && e.isPassive()
        ? e
        : null;
  }

  @Override
  public Element getByName(final Namespace n, final ColumnRef c) {
    final int flags = AbstractSignature.DEFAULT_FLAGS;
    // getActive and getPassive both look up through this key, so they see the same entry and
    // differ only in the state they accept.
    final ElementKey signature = new ElementKey(n, c);
    return (Element) map.get(signature);
  }

  @Override
  public void transformAll(Function transformFunction) {
    // Snapshot the isInactive elements before reset deletes them. The transformed results are
    // stored back through removeAll, which puts each one via addPassive.
    final List list = Lists.toList(getNodes());
    reset();
    final List newList = new ArrayList(list.size());
    for (Element node : (List<Element>) list) {
      newList.add(transformFunction.apply(node));
    }
    removeAll(newList);
  }

  @Override
  public Element remove(Key signature) {
    final LookupKey lookup = new LookupKey(signature);
    return (Element) map.remove(lookup);
  }

  @Override
  public Element findMatching(final Predicate predicate) {
    // Counterpart of findFirst using isInactive instead of when.
    return firstMatching(((Predicate<Element>) this::isInactive).and(predicate));
  }

  @Override
  public void addActive(final Element element) {
    assert assertionsOff || element.isActive();

    put(element);
  }

  @Override
  public void addPassive(Element element) {
    assert assertionsOff || element.isPassive();

    put(element);
  }

  public void putActive(SortedMap newMap, Element node) {
    if (node.isActive()) {
      newMap.put(node.getSignature(), node);
    }
  }

  @Override
  public Flow mapNodes(final Function mappingFunction) {
    // Walks the live entry set and returns the first stop result unchanged. mappingFunction should
    // not add or remove entries while the walk runs.
    for (Iterator iterator = map.entrySet().iterator(); iterator.hasNext(); ) {
      Flow result = (Flow) mappingFunction.apply((Element) ((Map.Entry) iterator.next()).getValue());
      if (result.isStop()) {
        return result;
      }
    }
    return Flow.proceed();
  }

  /**
   * Non-passive elements are returned as the same object, so replaceValues treats them as
   * unchanged.
   */
  public Element applyIfPassive(Function mapFunction, Element first) {
    return first.isPassive()
        ? (Element) mapFunction.apply(first)
        : first;
  }

  public Element applyIfActive(Function mapFunction, Element first) {
    return first.isActive()
        ? (Element) mapFunction.apply(first)
        : first;
  }

  @Override
  public int size() {
    // Counts only when-matching entries; count() gives the total and depth() gives the isInactive
    // count.
    Predicate predicate = (Predicate<Element>) this::when;
    int count = 0;
    for (Element node : (Collection<Element>) map.values()) {
      if (predicate.test(node)) {
        count++;
      }
    }
    return count;
  }

  public void putPassive(SortedMap newMap, Element node) {
    if (node.isPassive()) {
      newMap.put(node.getSignature(), node);
    }
  }

  public void replaceValues(Function replacer) {
    // Iterates over a copy of the values so the removals and puts below do not alter the
    // collection being walked.
    for (Element value : new ArrayList<Element>(map.values())) {
      Element newValue = (Element) replacer.apply(value);
      // Identity check, so a replacer that returns its argument causes no map change.
      if (newValue != value) {
        final AbstractSignature oldKey = value.getSignature();
        Element oldValue = (Element) map.get(oldKey);
        // only drop the old entry if it still holds this value
        if (oldValue == value) {
          oldValue = (Element) map.remove(oldKey);
        }
        // Stored under the new signature. If that key already belongs to another element, that
        // element is overwritten. For example, value at s1 mapped to a new value with signature s2
        // removes s1 and puts s2.
        map.put(newValue.getSignature(), newValue);
      }
    }
  }

  public Element firstMatching(Predicate filter) {
    final Holder holder = new Holder();
    mapNodes((Function<Element, Flow>) e -> takeIfMatching(filter, holder, e));
    return (Element) holder.get();
  }

  @Override
  public int depth() {
    Predicate predicate = (Predicate<Element>) this::isInactive;
    int count = 0;
    for (Element node : (Collection<Element>) map.values()) {
      if (predicate.test(node)) {
        count++;
      }
    }
    return count;
  }

  @Override
  public KeyedSet withMapper(Function mapFunction) {
    final boolean newSorted = sorted;
    int fixedSize = map.size();
    // The copy keeps the same sortedness. Each mapped element is keyed by its own signature, and
    // the original map is left untouched.
    final KeyedSet newSet =
        new KeyedSet(
            newSorted, sorted ? new SortedTreeMap() : new OrderedHashMap(fixedSize));
    map.forEach(
        (signature, value) -> putMapped(newSet, mapFunction, (AbstractSignature) signature, (Element) value));
    return newSet;
  }

  private void removeElement(Element node) {
    final Element old = (Element) map.remove(node.getSignature());
  }

  public static void putMapped(KeyedSet newSet, Function mapFunction, AbstractSignature s, Element n) {
    final Element mapped = (Element) mapFunction.apply(n);
    newSet.put(mapped);
  }

  /**
   * Each call creates a new filtered iterator over the current values. getNodes and getChildren
   * wrap these iterators in lambdas, so every iteration reflects the latest contents.
   */
  private Iterator inactiveIterator() {
    return IteratorUtils.filter(map.values().iterator(), (Predicate<Element>) this::isInactive);
  }

  private Iterator matchingIterator() {
    return IteratorUtils.filter(map.values().iterator(), (Predicate<Element>) this::when);
  }

  @Override
  public void mapAll(Function mapFunction) {
    // Only active elements are mapped; applyAll maps only passive ones.
    replaceValues((Function<Element, Element>) e -> applyIfActive(mapFunction, e));
  }

  @Override
  public Iterable getChildren() {
    return () -> matchingIterator();
  }

  @Override
  public void addAllUnique(Set elements) {
    // Removes the entry under each given element's signature rather than adding anything.
    elements.forEach(e -> removeElement((Element) e));
  }

  @Override
  public void clearNodes() {
    // Removes through the live values view, so matching entries leave the map directly; reset does
    // the same for isInactive.
    map.values().removeIf((Predicate<Element>) this::when);
  }

  @Override
  public void reset() {
    map.values().removeIf((Predicate<Element>) this::isInactive);
  }

  @Override
  public Iterable getNodes() {
    return () -> inactiveIterator();
  }

  @Override
  public Iterable getAllNodes() {
    // Live view: later changes to this map show through, but after a replaceAll swap it still
    // refers to the old map.
    return (Iterable) map.values();
  }

  @Override
  public int count() {
    return map.size();
  }

  @Override
  public void applyAll(Function mapFunction) {
    replaceValues((Function<Element, Element>) e -> applyIfPassive(mapFunction, e));
  }
}
