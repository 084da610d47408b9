package app.collect;

/**
 * An effect of a contract: its kind and how often the lambda is called.
 */
public final class ActionItem extends Annotator {
    public final ReturnContract type;
    public final Multiplicity context;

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

    /** Expressions are not kept. */
    @Override
    public final Step asNotNull() {
        return null;
    }

    @Override
    public final Step asNullable() {
        return null;
    }

    /** Replays the effect onto the visitor. */
    public final void apply(Annotator visitor) {
        visitor.annotate();
    }
}
