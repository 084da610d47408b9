/*
 * Wraps a class type as the owner of a definition; resolving a holder returns the same object, and
 * data() gives back the wrapped type.
 */
package analysis.resolve;

/** The class that holds a definition (Element.owner), by its type. */
public final class Holder {
    public final Tag type;

    public Holder(Tag type) {
        this.type = type;
    }

    /** The holder that the reference resolves to: this one, as it names its class by type. */
    public Holder resolveHolder() {
        return this;
    }

    public Tag data() {
        return type;
    }
}
