/*
 * Holds a rule's fixed description, set once by the constructor, plus a mutable deferred flag that
 * starts false. Subclasses supply only the inline hint, and everything else is shared. children is
 * the one mutable collection: toCanonicalSet rewrites it in place, so it must be a modifiable
 * list, and every holder of that list sees the change.
 */
package app.graph;

import java.util.List;

import app.collect.Buffer2;
import app.collect.InlineCost;
import app.collect.Limits;
import app.span.Span;
import text.Describable;

/**
 * A rule of the configuration, as it was written: where, by whom, its name, the classes it names
 * and its bounds, and the member rules below it. Each kind of rule gives its own inline hint.
 */
public abstract class Directive {
    public final Span codeSpan;
    public final Describable target;
    public final String name;
    public final Buffer2 descriptor;
    public final Limits minimum;
    public final Limits maximum;
    public final boolean identity;
    public final InlineCost sizeCost;
    public final Matcher2 targetSignature;
    public final Buffer2 callReturnType;
    public final Scale narrowest;
    public final boolean unchecked;
    public final List<Handler> children;

    public Directive(Span codeSpan, Describable target, String name, Buffer2 descriptor, Limits minimum,
            Limits maximum, boolean identity, InlineCost sizeCost, Matcher2 targetSignature, Buffer2 callReturnType,
            Scale narrowest, boolean unchecked, List<Handler> children) {
        this.codeSpan = codeSpan;
        this.target = target;
        this.name = name;
        this.descriptor = descriptor;
        this.minimum = minimum;
        this.maximum = maximum;
        this.identity = identity;
        this.sizeCost = sizeCost;
        this.targetSignature = targetSignature;
        this.callReturnType = callReturnType;
        this.narrowest = narrowest;
        this.unchecked = unchecked;
        this.children = children;
    }

    /** The word by which the rule asks about inlining. */
    public abstract String getInlineHint();

    /** Where the rule was written (TypeUse). */
    public final Span getOwner() {
        return codeSpan;
    }

    /** Its position there. */
    public final Describable getTarget() {
        return target;
    }

    public final String getName() {
        return name;
    }

    // What matching checks of a rule before it walks the classes (ReferenceWalker, with assertions on).

    /** The rule applies only once matching has ended. */
    public boolean deferred;

    /** The rule has a name and its member rules. */
    public boolean isComplete() {
        // Only nullness is checked, so an empty child list still counts as complete.
        return name != null && children != null;
    }

    /**
     * Gives back this same object, as options does, so changes made through either reach the rule
     * itself.
     */
    public Directive header() {
        return this;
    }

    public Directive options() {
        return this;
    }

    /** Drops repeated member rules, in place, keeping the first of each. */
    public void toCanonicalSet() {
        // LinkedHashSet keeps the first occurrence of each handler, judged by equals and hashCode,
        // in original order; for [a, b, a, c] it gives [a, b, c].
        java.util.Set<Handler> distinct = new java.util.LinkedHashSet<>(children);
        // The list is rewritten only when something was dropped, so a list with no repeats, even
        // an unmodifiable one, is left untouched.
        if (distinct.size() < children.size()) {
            children.clear();
            children.addAll(distinct);
        }
    }
}
