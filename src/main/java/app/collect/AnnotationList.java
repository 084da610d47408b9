/*
 * Keeps Context2 items, each stored inside a KeyWrapper, and hands callers only the unwrapped
 * item. Adding wraps each item through KeyFactory. Iteration and conditional removal pass every
 * wrapper through the static helpers acceptItem and testItem, which unwrap it before calling the
 * caller's action or predicate.
 */
package app.collect;

import java.util.function.ObjIntConsumer;
import java.util.function.Predicate;

import analysis.resolve.Context2;

/**
 * Holds wrapped items and passes the unwrapped items to callers.
 */
public final class AnnotationList {
    public final ItemList items;

    public static final AnnotationList create() {
        return new AnnotationList(ItemList.empty());
    }

    public final int size() {
        return this.items.size();
    }

    public final void addItem(Context2 item) {
        // Each item is stored wrapped, using a fresh wrapper from KeyFactory.create().
        this.items.add(KeyFactory.create().wrap(item));
    }

    public final void forEachIndexed(ObjIntConsumer action) {
        this.items.forEachIndexed((ObjIntConsumer<KeyWrapper>) (wrapper, i) -> acceptItem(action, wrapper, i));
    }

    public static void acceptItem(ObjIntConsumer action, KeyWrapper wrapper, int i) {
        // The cast to Context2 succeeds only while every wrapper in the list holds a Context2; a
        // wrapper added to the public list by other means with another key type throws
        // ClassCastException here.
        action.accept((Context2) wrapper.getKey(), i);
    }

    public final void removeItemsIf(Predicate predicate) {
        this.items.removeIf(wrapper -> testItem(predicate, wrapper));
    }

    public static boolean testItem(Predicate predicate, KeyWrapper wrapper) {
        return predicate.test((Context2) wrapper.getKey());
    }

    /**
     * The given ItemList is kept as the same reference, so later changes through this object show
     * in the caller's list and the other way round.
     */
    public AnnotationList(ItemList items) {
        this.items = items;
    }
}
