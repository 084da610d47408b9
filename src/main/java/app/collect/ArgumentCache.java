/*
 * Pairs an owner type with an array type made by putting "[" before an element descriptor, so "I"
 * gives "[I". forContext makes a TargetSite from the descriptor's int tag.
 */
package app.collect;

import analysis.resolve.ClassContext;
import analysis.resolve.Tag;

/** An array of values of the element type, kept for a class (MethodInliner2). */
public final class ArgumentCache {
    public final Tag owner;
    public final Tag arrayType;

    private ArgumentCache(Tag owner, Tag arrayType) {
        this.owner = owner;
        this.arrayType = arrayType;
    }

    public static ArgumentCache create(Tag owner, String elementDescriptor, ClassContext context) {
        return new ArgumentCache(owner, context.getDescriptor().createTag("[" + elementDescriptor));
    }

    /** Where a call's live values are counted. */
    public static TargetSite forContext(ClassContext context, String elementDescriptor) {
        return new TargetSite(context.getDescriptor().intTag);
    }
}
