/*
 * Keeps a message's extension fields in one FieldSink that the setters and merges change in place.
 * buildExtensions hands the current sink, frozen, to the message being built and keeps a copy for
 * itself. Building can therefore repeat, and later changes never reach messages already built.
 */
package app.collect;

/** Builder of a message that can carry extensions. */
public abstract class AbstractBuilder2 extends AbstractBuilder {
    private FieldSink extensions = new FieldSink();

    /** The extensions for a built message; this builder copies them before changing them again. */
    final FieldSink buildExtensions() {
        // Freezing comes before the copy, so the returned sink stays immutable and the builder
        // keeps a copy it can still change. Each call costs one full copy.
        extensions.makeImmutable();
        FieldSink built = extensions;
        extensions = built.copy();
        return built;
    }

    public final void mergeExtensionFields(AbstractMessage other) {
        // Reads the other message's extensions field directly and merges it into this builder's
        // sink, not into any sink already handed out.
        extensions.mergeFrom(other.extensions);
    }

    public final void setExtension(Packed extension, Object value) {
        extensions.setSingle(extension.info, value);
    }

    public final void addExtension(Packed extension, Object value) {
        extensions.addRepeated(extension.info, value);
    }

    public final boolean extensionsAreInitialized() {
        return extensions.isInitialized();
    }
}
