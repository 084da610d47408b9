package app.collect;

import java.util.Set;
import java.util.function.BiConsumer;

import analysis.resolve.Context2;
import analysis.resolve.Frame;
import analysis.resolve.ElementInfo;
import analysis.resolve.Tag;
import analysis.resolve.TypeMember;
import graph.Node;

public abstract class AbstractVisitor<T, V extends ValueLookup<T>> implements Visitor<T, V>, PageVisitor<T> {
    public abstract void visitBlock(Context2<T, V> context) ;

    public abstract void visitNode(ElementInfo block, Frame<T,V> triggerValue);

    public abstract void visitItem(ElementInfo block, TypeMember test);

    public abstract void visitOther(ElementInfo block, Tag key, Extra extra);

    public abstract void visitEnd(Context2<T, V> context) ;

    /**
     * Each call returns a new ForwardingVisitor built from these arguments.
     */
    public static <T, V extends ValueLookup<T>> ForwardingVisitor<T, V> createHandler(Node stop, AbstractResolver<T, V> property, BiConsumer<Set<T>, V> callback) {
        return new ForwardingVisitor<>(stop, property, callback);
    }

    public static <T, V extends ValueLookup<T>> Collector<T, V> createCollector(Sink<T, V> map, AbstractResolver<T, V> property) {
        // Each call returns a new Collector that writes into the given sink.
        return new Collector<>(map, property, 0);
    }
}
