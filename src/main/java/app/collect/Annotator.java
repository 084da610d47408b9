/*
 * An abstract visitor for one contract effect: the two accessors hand out visitors for the
 * expressions inside the effect, and annotate is its closing call.
 */
package app.collect;

/**
 * Visitor of one effect of a contract: the expressions it is made of, then annotate ends it.
 */
public abstract class Annotator {
    public abstract void annotate();

    /** The visitor of a constructor argument expression, or null. */
    public abstract Step asNotNull();

    /** The visitor of the conclusion of a conditional effect, or null. */
    public abstract Step asNullable();
}
