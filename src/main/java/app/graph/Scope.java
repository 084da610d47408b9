/*
 * An abstract Directive subtype that adds nothing of its own: its constructor passes every
 * argument straight to Directive, so subclasses still supply only the inline hint.
 */
package app.graph;

import java.util.List;

import app.collect.Buffer2;
import app.collect.InlineCost;
import app.collect.Limits;
import app.span.Span;
import text.Describable;

/**
 * A rule that applies only when its condition holds; what it keeps is kept under it.
 */
public abstract class Scope extends Directive {
    public Scope(Span codeSpan, Describable target, String name, Buffer2 descriptor, Limits minimum,
            Limits maximum, boolean identity, InlineCost sizeCost, Matcher2 targetSignature, Buffer2 callReturnType,
            Scale narrowest, boolean unchecked, List<Handler> children) {
        super(codeSpan, target, name, descriptor, minimum, maximum, identity, sizeCost, targetSignature,
                callReturnType, narrowest, unchecked, children);
    }
}
