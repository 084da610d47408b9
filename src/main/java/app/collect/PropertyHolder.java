/*
 * Visitor callback that serializes each annotation with context c and adds it to proto as an
 * extension under MetadataProto.enumEntryAnnotation.
 */
package app.collect;

/**
 * Writes a type parameter's annotations into its message builder.
 */
public final class PropertyHolder extends EnumEntryKind {
    public final RecordBuilder proto;
    public final SerializerContext c;

    public PropertyHolder(RecordBuilder proto, SerializerContext c) {
        this.proto = proto;
        this.c = c;
    }

    @Override
    public final void visitAnnotation(AnnotationModel annotation) {
        proto.addExtension(MetadataProto.enumEntryAnnotation, AnnotationSerializer.write(annotation, c));
    }
}
