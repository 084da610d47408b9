package analysis.resolve;

/**
 * A field definition: the field reference and its access flags.
 */
public final class FieldNode {
    public final Descriptor2 descriptor;
    public final AccessFlags accessFlags;

    public FieldNode(Descriptor2 descriptor, AccessFlags accessFlags) {
        this.descriptor = descriptor;
        this.accessFlags = accessFlags;
    }

    public Descriptor2 getDescriptor() {
        return descriptor;
    }

    public AccessFlags getAccessFlags() {
        return accessFlags;
    }
}
