/*
 * Extends Tag with an apply that builds a signature through
 * MetadataSerializerExtension.buildSignature and stores it on proto as the constructorSignature
 * extension.
 */
package app.collect;

/**
 * Writes a constructor's JVM signature into its message builder.
 */
public final class PackageFacade extends Tag {
    public final NameBuilder proto;
    public final MetadataSerializerExtension extension;
    public final SerializerContext c;

    public PackageFacade(NameBuilder proto, MetadataSerializerExtension extension, SerializerContext c) {
        this.proto = proto;
        this.extension = extension;
        this.c = c;
    }

    @Override
    public final void apply(MethodKey signature) {
        // A null signature leaves the builder unchanged.
        if (signature != null) {
            proto.setExtension(MetadataProto.constructorSignature, MetadataSerializerExtension.buildSignature(extension, signature, c));
        }
    }
}
