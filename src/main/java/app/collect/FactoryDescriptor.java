/*
 * Holds a factory entry that pairs a type class and a target class with a ValueCodec adapter;
 * toString prints both class names joined by a plus sign, followed by the adapter.
 */
package app.collect;

public final class FactoryDescriptor implements CodecFactory {
    public final Class type;
    public final Class targetType;
    public final ValueCodec adapter;

    @Override
    public final String toString() {
        return StringBuf.newBuilder("Factory[type=")
            .append(this.type.getName())
            .append("+")
            .append(this.targetType.getName())
            .append(",adapter=")
            .append(this.adapter)
            .append("]")
            .toString();
    }

    public FactoryDescriptor(Class cls, Class cls2, ValueCodec valueCodec) {
        this.type = cls;
        this.targetType = cls2;
        this.adapter = valueCodec;
    }
}
