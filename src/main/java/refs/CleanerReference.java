/*
 * Adds no state to Reference; only the class marks this kind.
 */
package refs;

/** The reference by which a cleaner waits for its object. */
public final class CleanerReference extends Reference {
    public CleanerReference(Object referent) {
        super(referent);
    }
}
