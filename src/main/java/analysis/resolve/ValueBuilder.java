/*
 * A builder item wrapping a Tag that is asserted to be non-null and valid. It creates
 * FrameInstances of itself and prints as its descriptor.
 */
package analysis.resolve;

public final class ValueBuilder extends Builder.Item {
    public final Tag descriptor;

    public ValueBuilder(Tag descriptor) {
        assert descriptor != null;
        assert descriptor.isValid() : descriptor.getError();
        this.descriptor = descriptor;
    }

    @Override
    public final ValueBuilder self() {
        return this;
    }

    @Override
    public final Builder.FrameInstance createInstance() {
        // Instances may only be created for non-abstract descriptors.
        assert !descriptor.isAbstract();
        return new Builder.FrameInstance(this);
    }

    @Override
    public final String toString() {
        return descriptor.toString();
    }
}
