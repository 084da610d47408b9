/*
 * Adds no state; the class alone marks this reference kind.
 */
package refs;

/** A reference that lets its object go when memory runs short. */
public final class SoftReference extends Reference {
    public SoftReference(Object referent) {
        super(referent);
    }
}
