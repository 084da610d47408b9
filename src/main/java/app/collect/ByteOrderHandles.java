/*
 * Holds two descriptors built from one source descriptor's tag, named LITTLE_ENDIAN and
 * BIG_ENDIAN, and hands them to a consumer.
 */
package app.collect;

import java.util.function.Consumer;

import analysis.resolve.Descriptor;
import analysis.resolve.Descriptor2;
import analysis.resolve.Tag;

public final class ByteOrderHandles extends ForEachSource {
    public final Descriptor2 littleEndian;
    public final Descriptor2 bigEndian;

    @Override
    public final void forEach(Consumer consumer) {
        // Consumers always receive the little-endian handle first, then the big-endian one.
        consumer.accept(this.littleEndian);
        consumer.accept(this.bigEndian);
    }

    public ByteOrderHandles(Descriptor descriptor) {
        Tag byteOrderTag = descriptor.tag;
        Descriptor2 descriptor1 = descriptor.newDescriptor(byteOrderTag, byteOrderTag, "LITTLE_ENDIAN");
        this.littleEndian = descriptor1;
        Tag byteOrderTag2 = descriptor.tag;
        Descriptor2 descriptor2 = descriptor.newDescriptor(byteOrderTag2, byteOrderTag2, "BIG_ENDIAN");
        this.bigEndian = descriptor2;
    }
}
