/*
 * Keeps a message's extensions in one FieldSink, and every extension operation delegates to that
 * sink: parsing unknown tags, freezing, initialization checks, size and writing. The no-argument
 * constructor starts with an empty sink. The builder constructor instead takes the sink that the
 * builder produced.
 */
package app.collect;

/**
 * A message that can carry extensions. Extensions are parsed into, counted and written from a
 * FieldSink next to the message's own fields.
 */
public abstract class AbstractMessage extends GeneratedMessageBase {
    public final FieldSink extensions;

    public AbstractMessage() {
        this.extensions = new FieldSink();
    }

    public AbstractMessage(AbstractBuilder2 builder) {
        super(0);
        this.extensions = builder.buildExtensions();
    }

    /** The shared instance with every field at its default. */
    public abstract Built getDefaultInstanceForType();

    /** Reads the field as an extension when the registry knows it, else keeps it unknown. */
    public final boolean parseUnknownField(CodedInput input, CodedOutput unknowns, ExtensionRegistry registry, int tag) throws ParseException2 {
        // Hands parseFieldValue the sink, this type's default instance and the registry, and
        // returns its boolean result unchanged.
        return parseFieldValue(extensions, getDefaultInstanceForType(), input, unknowns, registry, tag);
    }

    public final void makeExtensionsImmutable() {
        extensions.makeImmutable();
    }

    public final boolean extensionsAreInitialized() {
        return extensions.isInitialized();
    }

    public final int extensionsSerializedSize() {
        return extensions.getSerializedSize();
    }

    public final ExtensionWriter newExtensionWriter() {
        return new ExtensionWriter(extensions);
    }

    public final boolean hasExtension(Packed extension) {
        return extensions.hasField(extension.info);
    }

    /** The extension's value, or its default when unset. */
    public final Object getExtension(Packed extension) {
        // A null from the sink selects the extension's declared default value instead.
        Object value = extensions.getPrototype(extension.info);
        return value == null ? extension.defaultValue : value;
    }
}
