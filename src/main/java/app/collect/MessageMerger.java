/*
 * Tracks, for one field, a joined candidate frame together with a subject, and decides whether
 * merging can still change anything. Both create and mergeFrom give NoMerge once the frame is
 * unknown and the subject complete, and a MessageMerger otherwise. entries and joiner turn that
 * outcome into a ValueHolder, with NoopValue.joiner() for the NoMerge case. mergeFrom updates
 * frame and target in place, and asImmutable returns the same object.
 */
package app.collect;

import analysis.resolve.Binding;
import analysis.resolve.ClassContext;
import analysis.resolve.Resolver;

public final class MessageMerger extends FrameHolder
{
    private static final boolean assertionsDisabled;
    public Subject target;
    
    static {
        // assertions are always disabled
        assertionsDisabled = true;
    }
    
    public MessageMerger(final Candidate candidate, final Subject target) {
        super(candidate);
        this.target = target;
    }
    
    @Override
    public final MessageMerger asImmutable() {
        return this;
    }
    
    public final MergeResult mergeFrom(final ClassContext classContext, final Candidate candidate, final Resolver resolver, final Binding binding) {
        if (!MessageMerger.assertionsDisabled && !binding.getType().isResolved()) {
            throw new AssertionError();
        }
        // The candidate is joined into the stored frame first, and the target is rebuilt next.
        // Only after both updates is the stop condition tested.
        this.frame = this.frame.join(candidate);
        // The old target is resolved against the class context, then SubjectFactory rebuilds it
        // using the binding's type.
        this.target = SubjectFactory.forType(classContext, this.target.resolve(classContext, resolver), binding.getType());
        final boolean b = this.frame.isUnknown() && this.target.isComplete();
        MergeResult noMerge;
        if (b) {
            noMerge = NoMerge.instance();
        }
        else {
            noMerge = this;
        }
        return noMerge;
    }
    
    /**
     * Applies the same test as mergeFrom to a fresh pair. For example, an unknown candidate with a
     * complete subject yields NoMerge.instance(), and any other pair yields a new merger.
     */
    public static MergeResult create(final Candidate candidate, final Subject subject) {
        MergeResult mergeResult;
        if (candidate.isUnknown() && subject.isComplete()) {
            mergeResult = NoMerge.instance();
        }
        else {
            mergeResult = new MessageMerger(candidate, subject);
        }
        return mergeResult;
    }

    /** The state of a field whose values are the candidate, of the subject's class (ValueCache). */
    public static ValueHolder entries(final Candidate candidate, final Subject subject) {
        final MergeResult result = create(candidate, subject);
        return result instanceof MessageMerger ? (MessageMerger) result : NoopValue.joiner();
    }

    /** The state after the candidate reaches the field: this merger, or NoopValue once nothing more can be learnt. */
    public final ValueHolder joiner(final ClassContext classContext, final Candidate candidate, final SlotType types, final Binding binding) {
        // Compares by identity. mergeFrom returns either this or NoMerge, so == tells the two
        // outcomes apart.
        return mergeFrom(classContext, candidate, types, binding) == this ? this : NoopValue.joiner();
    }
}
