/*
 * Gathers a property's JVM signatures and flags through listener callbacks, then writes them as
 * extensions on the proto's builder. notifyEvent, onBreak and onCreate only store what they are
 * given, in any order. onStart must come last, since it reads those fields and builds the
 * signature message from whichever of them are non-null.
 */
package app.collect;

/**
 * Writes a property's JVM extension data into its message builder: flags, and the field,
 * getter, setter and synthetic-method signatures, when onStart ends the visit.
 */
public final class LambdaInfo extends ChainedListener {
    public final MetadataSerializerExtension extension;
    public final SerializerContext c;
    public final NoteSource proto;
    /**
     * Zero until notifyEvent runs; a zero value is never written as an extension.
     */
    public int flags;
    public Spec field;
    public MethodKey getter;
    public MethodKey setter;
    public MethodKey fieldMethod;
    public MethodKey syntheticMethod;

    public LambdaInfo(MetadataSerializerExtension extension, SerializerContext c, NoteSource proto) {
        super(0);
        this.extension = extension;
        this.c = c;
        this.proto = proto;
    }

    @Override
    public final void notifyEvent(int flags, Spec field, MethodKey getter, MethodKey setter) {
        this.flags = flags;
        this.field = field;
        this.getter = getter;
        this.setter = setter;
    }

    @Override
    public final void onBreak(MethodKey field) {
        fieldMethod = field;
    }

    @Override
    public final void onCreate(MethodKey syntheticMethod) {
        this.syntheticMethod = syntheticMethod;
    }

    @Override
    public final void onStart() {
        AbstractBuilder2 builder = (AbstractBuilder2) proto;
        PropertyInfoBuilder signature = PropertyInfo.newBuilder();
        // A field method from onBreak wins over the plain field from notifyEvent, so only one of
        // them goes into the FIELD part.
        MemberSignature fieldSignature = fieldMethod != null ? fieldMethod : field;
        // The non-short-circuit |= chain tries every part, so a later present part is written even
        // when earlier ones were null.
        boolean any = put(signature, PropertyInfo.FIELD, fieldSignature);
        any |= put(signature, PropertyInfo.SYNTHETIC_METHOD, syntheticMethod);
        any |= put(signature, PropertyInfo.GETTER, getter);
        any |= put(signature, PropertyInfo.SETTER, setter);
        // The signature extension is set only when at least one part was written; with all four
        // members null the builder is left without it.
        if (any) {
            builder.setExtension(MetadataProto.propertySignature, signature.build());
        }
        if (flags != 0) {
            builder.setExtension(MetadataProto.flags, flags);
        }
    }

    /**
     * Writes one part, built by the extension from the member and context, and reports whether it
     * did; a null member leaves the part unset.
     */
    private boolean put(PropertyInfoBuilder signature, int part, MemberSignature member) {
        if (member == null) {
            return false;
        }
        signature.setPart(part, MetadataSerializerExtension.buildSignature(extension, member, c));
        return true;
    }
}
