/*
 * Records a contract effect as a small tree. Each asNotNull call adds one constructor-argument
 * node, and asNullable sets the conclusion. apply replays both onto another Annotator in that same
 * order.
 */
package app.collect;

import java.util.ArrayList;
import java.util.List;

/**
 * An effect of a contract: its kind and how often the lambda is called.
 */
public final class ActionItem extends Annotator {
    public final ReturnContract type;
    public final Multiplicity context;
    public final List<ExpressionNode> constructorArguments = new ArrayList<>(0);
    public ExpressionNode conclusion;

    public ActionItem(ReturnContract type, Multiplicity context) {
        this.type = type;
        this.context = context;
    }

    public final ReturnContract getType() {
        return type;
    }

    public final Multiplicity getContext() {
        return context;
    }

    @Override
    public final void annotate() {
    }

    /** A constructor argument. */
    @Override
    public final Step asNotNull() {
        return Collect.add(new ExpressionNode(), constructorArguments);
    }

    /** The conclusion of a conditional effect. */
    @Override
    public final Step asNullable() {
        // Each call replaces any earlier conclusion.
        return conclusion = new ExpressionNode();
    }

    /** Replays the effect onto the visitor. */
    public final void apply(Annotator visitor) {
        // Arguments go first, in insertion order, each into a fresh node obtained from the
        // visitor; annotate closes the replay.
        constructorArguments.forEach(argument -> argument.accept(visitor.asNotNull()));
        if (conclusion != null) {
            conclusion.accept(visitor.asNullable());
        }
        visitor.annotate();
    }
}
