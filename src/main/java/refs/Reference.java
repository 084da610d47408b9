/*
 * Holds the referent for every kind; subclasses only pass it up.
 */
package refs;

/** A reference to an object, of one of the kinds that app.reference.kind.ReferenceKinds numbers. */
public abstract class Reference {
    public final Object referent;

    public Reference(Object referent) {
        this.referent = referent;
    }
}
