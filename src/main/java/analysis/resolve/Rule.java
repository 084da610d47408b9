/*
 * A base for lookup failures that passes its links to NodeListBase and keeps a numeric kind.
 * Subclasses decide the two abstract checks, each made against a context class and a program
 * context.
 */
package analysis.resolve;

import java.util.List;

/**
 * A failed lookup whose error depends on the class the reference is made from: verify tells
 * whether it is a missing method there, matches whether it is an access violation there.
 */
public abstract class Rule extends NodeListBase {
    /** The kind of failure, as the subclass gives it. */
    public final int kind;

    @SuppressWarnings("unchecked")
    protected Rule(List links, int kind) {
        super(links);
        this.kind = kind;
    }

    public abstract boolean verify(Frame context, ClassContext<?> app);

    public abstract boolean matches(Frame context, ClassContext<?> app);
}
