/*
 * Static helper whose getExtension returns null for an absent extension instead of the extension's
 * default value.
 */
package app.collect;

/**
 * Extension lookups that tell an absent field from its default.
 */
public final class ProtoExtensions {
    private ProtoExtensions() {}

    /** The value of the extension field, or null when the message does not carry it. */
    public static Object getExtension(AbstractMessage message, Packed field) {
        return message.hasExtension(field) ? message.getExtension(field) : null;
    }
}
