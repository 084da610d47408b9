/*
 * Adds no state; the class alone marks this reference kind.
 */
package refs;

/** An ordinary reference, which keeps its object alive. */
public final class StrongReference extends Reference {
    public StrongReference(Object referent) {
        super(referent);
    }
}
