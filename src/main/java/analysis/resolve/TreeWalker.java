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

    public abstract Element lookupKey(Key key);

    public abstract Element lookupMapped(
            Key key,
            Function<Element, Element> mapper);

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

    public abstract void addArray(Element[] elements);

    public abstract void addVarargs(Element[] elements);

    public abstract void forEachMapped(Function<Element, Done> mapper);

    public abstract void addNode(Element node);

    /**
     * Works like forEachVisible, but filters on the element's included flag instead.
     */
    public final void forEachIncluded(Consumer<Element> action) {
        forEachWhere(action, this::isIncluded);
    }

    public abstract Element resolveOrElse(
            Key key,
            Function<Key, Element> fallback);

    public abstract Element findNode(Key key);

    public abstract Element resolveIn(Namespace namespace, ColumnRef columnRef);

    public abstract void addAllUnique(Set<Element> nodes);

    public abstract void transformAll(Function<Element, Element> mapper);

    public abstract TreeWalker withMapper(Function<Element, Element> mapper);

    public abstract Element findKey(Key key);

    public abstract Element findMatching(Predicate<Element> predicate);

    public abstract void addElement(Element element);

    public abstract void clearNodes();

    public abstract void reset();

    public abstract void removeNode(Element node);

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

}
