/*
 * Callers pass each effect of a contract to lookup and call finish once at the end; the default
 * finish does nothing.
 */
package app.collect;

/**
 * Visitor of a function's contract: each effect is looked up by its kind and how often the
 * function calls its lambda, and finish ends the contract.
 */
public abstract class SignatureWriter {
    /** The visitor of an effect, or null to skip it; frame is null when the effect says nothing of calls. */
    public abstract Annotator lookup(ReturnContract type, Multiplicity frame);

    public void finish() {
    }
}
