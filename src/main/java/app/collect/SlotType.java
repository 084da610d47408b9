/*
 * Adapts a ClassContext to the Resolver interface by passing getContext, toPackage and lookup
 * straight to it. isEmpty gives Subject.unknown() whatever values it is given.
 */
package app.collect;

import analysis.resolve.ClassContext;
import analysis.resolve.Descriptor;
import analysis.resolve.Frame;
import analysis.resolve.Tag;

/**
 * The classes that an argument slot's values may have, as a resolver of the program's classes
 * (Nodes.resolve); the model knows nothing of them beyond the declared types.
 */
public final class SlotType implements analysis.resolve.Resolver {
    public final ClassContext context;

    public SlotType(ClassContext context) {
        this.context = context;
    }

    /** What is known of the class of the values that the lookup takes in: nothing. */
    public Subject isEmpty(App values) {
        return Subject.unknown();
    }

    @Override
    public Descriptor getContext() {
        return context.getDescriptor();
    }

    @Override
    public ItemSource toPackage(Tag type) {
        return context.toPackage(type);
    }

    @Override
    public Frame lookup(Tag type) {
        return context.lookup(type);
    }
}
