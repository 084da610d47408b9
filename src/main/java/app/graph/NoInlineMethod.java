/*
 * Defines a Directive whose only difference from its parent is the inline hint it reports, a fixed
 * string. Both constructors forward every argument to Directive unchanged; the longer one drops
 * its trailing int.
 */
package app.graph;

import java.util.List;

import app.collect.Buffer2;
import app.collect.InlineCost;
import app.collect.Limits;
import app.span.Span;
import text.Describable;

public final class NoInlineMethod
    extends Directive {

    public static final int LIMIT = 0;

    // Overload taking an extra argument that is ignored.
    public NoInlineMethod(Span codeSpan, Describable target, String name, Buffer2 descriptor,
            Limits minimum, Limits maximum, boolean identity, InlineCost sizeCost, Matcher2 targetSignature,
            Buffer2 callReturnType, Scale narrowest, boolean unchecked,
            List<Handler> children, int unused) {
        this(codeSpan, target, name, descriptor, minimum, maximum, identity, sizeCost, targetSignature, callReturnType, narrowest, unchecked, children);
    }

    public NoInlineMethod(Span codeSpan, Describable target, String name, Buffer2 descriptor,
            Limits minimum, Limits maximum, boolean identity, InlineCost sizeCost, Matcher2 targetSignature,
            Buffer2 callReturnType, Scale narrowest, boolean unchecked,
            List<Handler> children) {
        super(codeSpan, target, name, descriptor, minimum, maximum, identity, sizeCost, targetSignature, callReturnType, narrowest, unchecked, children);
    }

    /**
     * The same literal is returned for every instance, so the hint carries no per-instance data.
     */
    @Override
    public String getInlineHint() {
        return "whyareyounotinlining";
    }
}
