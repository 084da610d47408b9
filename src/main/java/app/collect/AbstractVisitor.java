/*
 * Declares the callbacks a combined value and page visitor must supply: block start and end with a
 * ValueContext, nodes with their triggering frame, items with a TypeMember, and other tagged
 * elements with extra details. It also has two static factories that build concrete visitors from
 * a ValueProperty.
 */
package app.collect;

import java.util.Set;
import java.util.function.BiConsumer;

import analysis.resolve.Context2;
import analysis.resolve.Frame;
import analysis.resolve.ElementInfo;
import analysis.resolve.Tag;
import analysis.resolve.TypeMember;
import graph.Node;

public abstract class AbstractVisitor<T, V extends ValueLookup<T>> implements ValueVisitor<T, V>, PageVisitor {
    public abstract void visitBlock(ValueContext<T, V> context) ;

    public abstract void visitNode(ElementInfo block, ValueFrame<T,V> triggerValue);

    public abstract void visitItem(ElementInfo block, TypeMember test);

    public abstract void visitOther(ElementInfo block, Tag key, Details extra);

    public abstract void visitEnd(ValueContext<T, V> context) ;

    /**
     * Passes stop, property and callback unchanged into a new ForwardingVisitor, so each call
     * returns a fresh instance.
     */
    public static <T, V extends ValueLookup<T>> ForwardingVisitor<T, V> createHandler(Node stop, ValueProperty<T, V> property, BiConsumer<Set<T>, V> callback) {
        return new ForwardingVisitor<>(stop, property, callback);
    }

    /**
     * Builds a ValueCollector over the given sink, with 0 as its trailing int argument.
     */
    public static <T, V extends ValueLookup<T>> ValueCollector<T, V> createCollector(ValueSink<T, V> map, ValueProperty<T, V> property) {
        return new ValueCollector<>(map, property, 0);
    }
}
