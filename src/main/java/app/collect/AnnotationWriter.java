/*
 * Records a type's extension visits as message extensions on proto, and serializes each annotation
 * through AnnotationSerializer.write with the shared SerializerContext.
 */
package app.collect;

/**
 * Writes a type's JVM extension data into its message builder: the raw flag and the annotations.
 */
public final class AnnotationWriter extends TypeExtensionVisitor {
    public final MutableFlags proto;
    public final SerializerContext c;

    public AnnotationWriter(MutableFlags proto, SerializerContext c) {
        this.proto = proto;
        this.c = c;
    }

    @Override
    public final void setFlag(boolean raw) {
        // A false flag writes nothing, so the extension is left absent rather than set to false.
        if (raw) {
            proto.setExtension(MetadataProto.isRaw, true);
        }
    }

    @Override
    public final void visitAnnotation(AnnotationModel annotation) {
        proto.addExtension(MetadataProto.typeAnnotation, AnnotationSerializer.write(annotation, c));
    }
}
