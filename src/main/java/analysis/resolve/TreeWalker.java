package analysis.resolve;

import app.collect.Done;
import java.util.Collection;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Abstract store of {@link Element}s with lookups and filtered traversal.
 */
public abstract class TreeWalker {

    /**
     * Runs the visitor only when the predicate accepts the node, but returns Done for every node,
     * so it fits mapNodes whether or not the node matched.
     */
    public static Done visitIf(
            Predicate<Element> pred,
            Consumer<Element> visitor,
            Element node) {
        if (pred.test(node)) {
            visitor.accept(node);
        }
        return Done.instance();
    }

    public abstract void addAllNodes(Collection<Element> nodes);

    public Element lookupKey(Key key) {
        return getActive(key);
    }

    public Element lookupMapped(
            Key key,
            Function<Element, Element> mapper) {
        return update(key, mapper);
    }

    public abstract void removeAll(Collection<Element> nodes);

    public abstract void mapAll(Function<Element, Element> mapper);

    /**
     * Filters with isVisible, which reads the element's own flag; since it is final, subclasses
     * cannot change this filter.
     */
    public final void forEachVisible(Consumer<Element> action) {
        forEachWhere(action, this::isVisible);
    }

    public final void forEachWhere(
            Consumer<Element> action,
            Predicate<Element> predicate) {
        // Which nodes are reached, and in what order, is decided by the mapNodes implementation;
        // the predicate only decides whether the action runs.
        mapNodes(node -> visitIf(predicate, action, node));
    }

    public abstract Iterable<Element> getChildren();

    public abstract Element findFirst(Predicate<Element> predicate);

    public void addArray(Element[] elements) {
        replaceAllPresent(elements);
    }

    public void addVarargs(Element[] elements) {
        replaceAllAbsent(elements);
    }

    public abstract void forEachMapped(Function<Element, Done> mapper);

    public void addNode(Element node) {
        addActive(node);
    }

    /**
     * Works like forEachVisible, but filters on the element's included flag instead.
     */
    public final void forEachIncluded(Consumer<Element> action) {
        forEachWhere(action, this::isIncluded);
    }

    public Element resolveOrElse(
            Key key,
            Function<Key, Element> fallback) {
        Element found = findKey(key);
        return found != null ? found : fallback.apply(key);
    }

    public Element findNode(Key key) {
        return getPassive(key);
    }

    public Element resolveIn(Namespace namespace, ColumnRef columnRef) {
        return getByName(namespace, columnRef);
    }

    public abstract void addAllUnique(Set<Element> nodes);

    public abstract void transformAll(Function<Element, Element> mapper);

    public abstract TreeWalker withMapper(Function<Element, Element> mapper);

    public Element findKey(Key key) {
        return getByName(key.namespace, key.name);
    }

    public abstract Element findMatching(Predicate<Element> predicate);

    public void addElement(Element element) {
        addPassive(element);
    }

    public abstract void clearNodes();

    public abstract void reset();

    public void removeNode(Element node) {
        remove(node.getKey());
    }

    public final boolean isVisible(Element node) {
        return node.isVisible();
    }

    public abstract Done mapNodes(Function<Element, Done> mapper);

    public abstract Iterable<Element> getNodes();

    public abstract int size();

    public abstract Iterable<Element> getAllNodes();

    public abstract int count();

    public abstract void applyAll(Function<Element, Element> mapper);

    public abstract int depth();

    public final boolean isIncluded(Element node) {
        return node.isIncluded();
    }

    // The members that a store implements; the names above lead to them.

    /** The direct method with the name and method type of the key, or null. */
    public abstract Element getActive(Key key);

    /** The virtual method with the name and method type of the key, or null. */
    public abstract Element getPassive(Key key);

    public abstract Element getByName(Namespace namespace, ColumnRef name);

    /** Replaces the direct method by the function's result; null when there is none. */
    public abstract Element update(Key key, Function f);

    public abstract Element updateIfPresent(Key key, Function f);

    /** Keeps the direct methods and puts the given ones in place of the virtual ones. */
    public abstract void replaceAllPresent(Element[] elements);

    /** Keeps the virtual methods and puts the given ones in place of the direct ones. */
    public abstract void replaceAllAbsent(Element[] elements);

    public abstract void put(Element element);

    public abstract Element remove(Key key);

    public abstract void addActive(Element element);

    public abstract void addPassive(Element element);

    public final void data(Consumer<Element> action, Predicate<? super Element> predicate) {
        forEachWhere(action, predicate::test);
    }

    public final boolean when(Element node) {
        return isVisible(node);
    }

    public final boolean isInactive(Element node) {
        return isIncluded(node);
    }

}
