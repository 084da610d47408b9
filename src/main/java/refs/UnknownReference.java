/*
 * Adds no state; the class alone marks this reference kind.
 */
package refs;

/** A reference of a kind that is not known. */
public final class UnknownReference extends Reference {
    public UnknownReference(Object referent) {
        super(referent);
    }
}
