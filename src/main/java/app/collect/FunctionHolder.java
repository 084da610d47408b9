/*
 * Sets the JVM extension fields of a function's proto builder. setMethod records an encoded method
 * signature when one is given. setOriginName records the index of the lambda origin name taken
 * from the serializer context.
 */
package app.collect;

/**
 * Writes a function's JVM extension data into its message builder.
 */
public final class FunctionHolder extends FieldKind {
    public final AliasSource proto;
    public final MetadataSerializerExtension extension;
    public final SerializerContext c;

    public FunctionHolder(AliasSource proto, MetadataSerializerExtension extension, SerializerContext c) {
        this.proto = proto;
        this.extension = extension;
        this.c = c;
    }

    @Override
    public final void setMethod(MethodKey signature) {
        // A null signature leaves the extension unset instead of writing an empty value.
        if (signature != null) {
            proto.setExtension(MetadataProto.methodSignature, MetadataSerializerExtension.buildSignature(extension, signature, c));
        }
    }

    @Override
    public final void setOriginName(String internalName) {
        proto.setExtension(MetadataProto.lambdaClassOriginName, c.getIndex(internalName));
    }
}
