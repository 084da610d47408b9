/*
 * Adds no state; the class alone marks this reference kind.
 */
package refs;

/** A reference that does not keep its object alive. */
public final class WeakReference2 extends Reference {
    public WeakReference2(Object referent) {
        super(referent);
    }
}
