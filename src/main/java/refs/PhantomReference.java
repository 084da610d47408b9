/*
 * Holds its referent through Reference; only the class distinguishes this kind.
 */
package refs;

/** A reference that only tells that its object was collected. */
public final class PhantomReference extends Reference {
    public PhantomReference(Object referent) {
        super(referent);
    }
}
