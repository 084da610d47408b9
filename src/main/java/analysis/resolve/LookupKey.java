/*
 * Exposes a method key's name and method type in the AbstractSignature form used to look up
 * definitions.
 */
package analysis.resolve;

/** The signature (name and method type) of a method reference, for looking its definition up. */
public final class LookupKey extends AbstractSignature {
    public final Key key;

    public LookupKey(Key key) {
        this.key = key;
    }

    /**
     * lookupNamespace and getMethod both return key.namespace, and lookupColumn and getName both
     * return key.name. Each pair is two names for one value.
     */
    public Namespace lookupNamespace() {
        return key.namespace;
    }

    public ColumnRef lookupColumn() {
        return key.name;
    }

    @Override
    public ColumnRef getName() {
        return key.name;
    }

    @Override
    public Namespace getMethod() {
        return key.namespace;
    }
}
