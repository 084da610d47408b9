/*
 * Only the class tells this kind apart; Reference holds the referent.
 */
package refs;

/** The reference by which an object with a finalizer waits for it. */
public final class FinalizerReference extends Reference {
    public FinalizerReference(Object referent) {
        super(referent);
    }
}
