package app.collect;

import analysis.resolve.Tag;

/**
 * The type of a local or stack entry in a verification frame: a precise type with its tag, or
 * only a category. kind is 0 for the imprecise ones.
 */
public abstract class VerificationType {
    /**
     * Fixed at construction; 0 marks the entries that know only a category.
     */
    public final int kind;

    public VerificationType(int kind) {
        this.kind = kind;
    }

    /** The precise type, or null when only the category is known. */
    public abstract Tag getTag();

    public abstract Category getValue();

    /**
     * A final alias for getValue, so subclasses can supply the category only by implementing
     * getValue.
     */
    public final Category getCategory() {
        return getValue();
    }
}
